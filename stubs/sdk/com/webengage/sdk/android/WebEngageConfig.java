// Stand-in for the WebEngage SDK's WebEngageConfig (not served), for local runs and tests: holds
// the licence code and the push defaults that the app sets.
package com.webengage.sdk.android;

public class WebEngageConfig {
    private final Builder b;

    private WebEngageConfig(Builder b) {
        this.b = b;
    }

    public String getWebEngageKey() {
        return b.key;
    }

    public boolean getDebugMode() {
        return b.debug;
    }

    public int getPushSmallIcon() {
        return b.smallIcon;
    }

    public int getPushLargeIcon() {
        return b.largeIcon;
    }

    public int getPushAccentColor() {
        return b.accentColor;
    }

    public PushChannelConfiguration getDefaultPushChannelConfiguration() {
        return b.channel;
    }

    public static class Builder {
        private String key;
        private boolean debug;
        private int smallIcon;
        private int largeIcon;
        private int accentColor;
        private PushChannelConfiguration channel;

        public Builder setWebEngageKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setDebugMode(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setPushSmallIcon(int icon) {
            this.smallIcon = icon;
            return this;
        }

        public Builder setPushLargeIcon(int icon) {
            this.largeIcon = icon;
            return this;
        }

        public Builder setPushAccentColor(int color) {
            this.accentColor = color;
            return this;
        }

        public Builder setDefaultPushChannelConfiguration(PushChannelConfiguration channel) {
            this.channel = channel;
            return this;
        }

        public WebEngageConfig build() {
            return new WebEngageConfig(this);
        }
    }
}
