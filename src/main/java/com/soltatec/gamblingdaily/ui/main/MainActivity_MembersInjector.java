/*
 * Sets a MainActivity's dataManager and presenter fields from two providers held since
 * construction. The providers are asked on every injection, so whether two activities share one
 * DataManager or presenter depends on those providers.
 */
package com.soltatec.gamblingdaily.ui.main;

import com.soltatec.gamblingdaily.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector {
  private final Provider<DataManager> dataManagerProvider;
  private final Provider<MainPresenter> presenterProvider;

  @Override
  public void injectMembers(Object instance) {
    // The cast is unchecked, so any instance other than a MainActivity throws ClassCastException.
    injectActivity((MainActivity) instance);
  }

  public MainActivity_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<MainPresenter> presenterProvider) {  
    // These asserts only run with Java assertions enabled; otherwise a null provider is stored and
    // fails with a NullPointerException on first injection.
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<DataManager> dataManagerProvider,
      Provider<MainPresenter> presenterProvider) {  
      return new MainActivity_MembersInjector(dataManagerProvider, presenterProvider);
  }

  public void injectActivity(MainActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
    instance.presenter = presenterProvider.get();
  }

}
