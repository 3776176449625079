package com.nornevex.app.embed;

/** Runs an activity task of the embed screen's page listener, picked by mode. */
public final class EmbedActivityRunnable implements Runnable {
    /**
     * 0 runs the ready handler; any other value runs the settled handler, both static on the page
     * listener class.
     */
    public final int mode;

    public final EmbedWebViewActivity activity;

    public EmbedActivityRunnable(EmbedWebViewActivity embedWebViewActivity, int mode) {
        this.mode = mode;
        this.activity = embedWebViewActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.mode == 0) {
            EmbedWebViewActivity$onCreate$3.onActivityReady(this.activity);
        } else {
            EmbedWebViewActivity$onCreate$3.onActivitySettled(this.activity);
        }
    }
}
