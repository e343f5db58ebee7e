// Stand-in for the WebEngage SDK's PushChannelConfiguration (not served), for local runs and
// tests: the default notification channel's name, description and importance.
package com.webengage.sdk.android;

public class PushChannelConfiguration {
    private final String name;
    private final String description;
    private final int importance;

    private PushChannelConfiguration(Builder b) {
        name = b.name;
        description = b.description;
        importance = b.importance;
    }

    public String getNotificationChannelName() {
        return name;
    }

    public String getNotificationChannelDescription() {
        return description;
    }

    public int getNotificationChannelImportance() {
        return importance;
    }

    public static class Builder {
        private String name;
        private String description;
        private int importance;

        public Builder setNotificationChannelName(String name) {
            this.name = name;
            return this;
        }

        public Builder setNotificationChannelDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setNotificationChannelImportance(int importance) {
            this.importance = importance;
            return this;
        }

        public PushChannelConfiguration build() {
            return new PushChannelConfiguration(this);
        }
    }
}
