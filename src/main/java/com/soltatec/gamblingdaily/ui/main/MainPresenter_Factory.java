/*
 * Builds MainPresenter instances for dependency injection. Each get call makes a new presenter
 * from the DataManager provider's current value and runs the members injector on it before
 * returning it.
 */
package com.soltatec.gamblingdaily.ui.main;

import com.soltatec.gamblingdaily.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final MembersInjector<MainPresenter> membersInjector;
  private final Provider<DataManager> dataManagerProvider;

  @Override
  public MainPresenter get() {
    return createPresenter();
  }

  public MainPresenter_Factory(
      MembersInjector<MainPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public MainPresenter createPresenter() {
    // Construction comes before member injection, so injected fields are still unset while the
    // constructor runs; the same injected instance is returned.
    return MembersInjectors.injectMembers(membersInjector, new MainPresenter(dataManagerProvider.get()));  }

  public static Factory<MainPresenter> create(
      MembersInjector<MainPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {  
    return new MainPresenter_Factory(membersInjector, dataManagerProvider);
  }

}
