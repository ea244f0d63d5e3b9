// Stand-in for the Pgyer update SDK: there is no update service here, so no update is ever found
package com.pgyersdk.update;

public class PgyUpdateManager {
    public static class Builder {
        private UpdateManagerListener listener;

        public Builder setUpdateManagerListener(UpdateManagerListener listener) {
            this.listener = listener;
            return this;
        }

        public void register() {
            if (listener != null) listener.onNoUpdateAvailable();
        }
    }
}
