/*
 * Wraps a splash screen in a Runnable whose run calls its navigateToMain, so the call can be
 * posted with a delay.
 */
package com.soltatec.gamblingdaily.ui;

final class NavigateToMainTask implements Runnable {
    private final SplashScreen screen;

    private NavigateToMainTask(SplashScreen screen) {
        this.screen = screen;
    }

    public static Runnable create(SplashScreen screen) {
        return new NavigateToMainTask(screen);
    }

    @Override
    public void run() {
        screen.navigateToMain();
    }
}
