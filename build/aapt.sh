#!/bin/bash
# Puts the AARs' classes on the class path (main ones in classes, test ones in test-classes) and
# builds R and the resource package with aapt. $1: the build directory (default target).
set -e
t=${1:-$PWD/target}
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=(); pkgs=()
for a in $t/aar/*.aar $t/aar-test/*.aar; do
  n=${a%.aar}; rm -rf $n; unzip -qo $a -d $n
  out=$t/classes; [[ $a == */aar-test/* ]] && out=$t/test-classes
  [ -f $n/classes.jar ] && unzip -qo $n/classes.jar -d $out -x 'META-INF/*'
  [[ $a == */aar-test/* ]] && continue
  [ -d $n/res ] && res+=(-S $n/res)
  pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $n/AndroidManifest.xml | head -1))
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.soltatec.gamblingdaily
P
