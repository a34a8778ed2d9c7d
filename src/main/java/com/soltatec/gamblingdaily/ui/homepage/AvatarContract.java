/*
 * Splits the avatar screen into a view that only displays a URL and a presenter that loads or
 * uploads the image.
 */
package com.soltatec.gamblingdaily.ui.homepage;

import com.soltatec.gamblingdaily.ui.base.BasePresenter;
import com.soltatec.gamblingdaily.ui.base.BaseView;

import java.io.File;

/**
 * 《个人资料》P层接口层
 */

public interface AvatarContract {

  /**
   * View side of the profile screen; showAvatar receives the avatar URL to display.
   */
  interface ProfileView extends BaseView {

    void showAvatar(String url);
  }

  abstract class ProfilePresenter extends BasePresenter<ProfileView> {

    abstract void loadAvatar();

    /**
     * Takes a File, so the image must already be on disk before the upload is asked for.
     */
    abstract void uploadAvatar(File file);
  }
}
