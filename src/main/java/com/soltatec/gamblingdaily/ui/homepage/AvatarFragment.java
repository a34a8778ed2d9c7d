/*
 * Shows the user's avatar through Glide and lets them replace it. The menu action opens a bottom
 * sheet offering camera or gallery, and the chosen picker returns through onActivityResult with
 * request code 1 for the camera or 2 or 3 for the gallery, depending on its tab. Each picked image
 * is sent to a crop activity under code 4, and the cropped file is uploaded through the presenter.
 * The presenter is created with the fragment, attached in onCreateView, told the view is attached
 * on every onResume and detached in onDestroyView.
 */
package com.soltatec.gamblingdaily.ui.homepage;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.ui.base.BaseFragment;
import com.soltatec.gamblingdaily.util.HeadImageUtil;

import java.io.File;

public class AvatarFragment extends BaseFragment implements AvatarContract.ProfileView{

  @BindView(R.id.iv_avatar)ImageView mIvAvatar;
  private HeadImageUtil imageUtil;
  private AvatarPresenterImpl avatarPresenter;

  public static AvatarFragment newInstance() {
    Bundle args = new Bundle();
    AvatarFragment fragment = new AvatarFragment();
    // The arguments bundle is empty, so getArguments is non-null but carries no keys.
    fragment.setArguments(args);
    return fragment;
  }

  public AvatarFragment() {
    avatarPresenter = new AvatarPresenterImpl();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_avatar, container, false);
    // Views are bound before attachView so mIvAvatar is set by the time the presenter holds this
    // view.
    ButterKnife.bind(this, view);
    imageUtil = new HeadImageUtil(getContext());
    avatarPresenter.attachView(this);
    return view;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Needed so onCreateOptionsMenu is called and the update-avatar action appears.
    setHasOptionsMenu(true);
  }

  @Override
  public void showAvatar(String avatarUrl){
    // The placeholder stays visible until the image loads, then the image fades in.
    Glide.with(getContext())
      .load(avatarUrl)
      .placeholder(R.drawable.img_avatar_placeholder)
      .animate(android.R.anim.fade_in)
      .into(mIvAvatar);
  }

  public void showChooseImageDialog(){
    BottomSheetDialog dialog = new BottomSheetDialog(getContext(), 0);
    View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_image, null);
    dialog.setContentView(view);
    dialog.show();
    dialog.setOwnerActivity(getActivity());
    BottomDialogViewHolder holder = new BottomDialogViewHolder(view);
    // The camera and gallery listeners get both the fragment and the sheet so they can start a
    // picker and close the sheet; cancel only closes it.
    holder.mBtnCamera.setOnClickListener(AvatarCameraClickListener.create(this, dialog));
    holder.mBtnGallery.setOnClickListener(AvatarGalleryClickListener.create(this, dialog));
    holder.mBtnCancel.setOnClickListener(AvatarDismissClickListener.create(dialog));
  }

  final void handleCameraClick(BottomSheetDialog dialog, View view) {
    Intent intent = imageUtil.choseImageFromCameraCapture();
    // When no capture intent is available nothing is started, but the sheet still closes.
    if (intent != null) {
      startActivityForResult(intent, 1);
    }
    dialog.dismiss();
  }

  final void handleGalleryClick(BottomSheetDialog dialog, View view) {
    Intent intent = imageUtil.choseImageFromGallery();
    // The tab extra is read with default 0; if it matches neither constant, no picker starts and
    // the sheet simply closes. The request code tells onActivityResult how to turn the returned
    // data into a Uri.
    if (HeadImageUtil.TAB_DOCUMENT == intent.getIntExtra(HeadImageUtil.EXTRA_TAB, 0)) {
      startActivityForResult(intent, 2);
    } else if (HeadImageUtil.TAB_CONTENT == intent.getIntExtra(HeadImageUtil.EXTRA_TAB, 0)) {
      startActivityForResult(intent, 3);
    }
    dialog.dismiss();
  }

  static void dismissSheet(BottomSheetDialog dialog, View view) {
    dialog.dismiss();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Any result other than RESULT_OK (-1), such as RESULT_CANCELED (0) when the user backs out,
    // shows the toast, for all four request codes including the crop.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {

        case 1:
          // The camera path reads image.jpg from the external storage root, and only while storage
          // is mounted; otherwise the result is dropped without a message.
          if (Environment.getExternalStorageState().equals(
            Environment.MEDIA_MOUNTED)) {
            File iamge_temp = new File(
              Environment.getExternalStorageDirectory(),
              "image.jpg");
            Uri imageUri = Uri.fromFile(iamge_temp);
            Intent cropIntent = imageUtil.cropImage(imageUri);
            if (cropIntent != null) {
              startActivityForResult(cropIntent, 4);
            }
          }
          break;
        case 2: {
          Uri originalUri = data.getData();
          // A document-tab result is turned into a file path by imageUtil.getPath and rebuilt as a
          // file Uri before cropping.
          String imgPath = imageUtil.getPath(getContext(), originalUri);
          Uri imageUri = Uri.parse("file:///" + imgPath);
          Intent cropIntent = imageUtil.cropImage(imageUri);

          if (cropIntent != null) {
            startActivityForResult(cropIntent, 4);
          }
        }
        break;

        case 3: {
          Uri imageUri = data.getData();
          // A content-tab Uri goes to the crop step unchanged.
          Intent cropIntent = imageUtil.cropImage(imageUri);
          if (cropIntent != null) {
            startActivityForResult(cropIntent, 4);
          }
        }
        break;

        case 4: {
          File iamge_temp = new File(
            Environment.getExternalStorageDirectory(),
            "cropped_image.jpg");
          // The upload runs only if cropped_image.jpg exists at the external storage root; if it
          // is missing, nothing happens and no message is shown.
          if (iamge_temp.exists()) {
            avatarPresenter.uploadAvatar(iamge_temp);
          }
        }
        break;
      }

    } else {
      Toast.makeText(getContext(), "图片选择失败，请重新选择!", Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.menu_avatar, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_update_avatar) {
      showChooseImageDialog();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onResume() {
    super.onResume();
    // This runs on every resume, including after returning from the picker and crop activities, so
    // the presenter's attach step repeats each time.
    avatarPresenter.onViewAttached();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Detaching here pairs with attachView in onCreateView, so a recreated view attaches again.
    avatarPresenter.detachView();
  }

  /**
   * Holds the three buttons of the image-choice sheet, bound from that sheet's inflated view in
   * the constructor; a new holder is built for each sheet shown.
   */
  static class BottomDialogViewHolder {

    @BindView(R.id.btn_camera)AppCompatButton mBtnCamera;

    @BindView(R.id.btn_gallery)AppCompatButton mBtnGallery;

    @BindView(R.id.btn_cancel)AppCompatButton mBtnCancel;

    BottomDialogViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
