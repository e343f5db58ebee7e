// Stand-in for the WebEngage SDK's User (not served), for local runs and tests: the logged-in
// user id and the user attributes are kept in memory and can be read back.
package com.webengage.sdk.android;

import java.util.HashMap;
import java.util.Map;

public class User {
    private final WebEngage webEngage;
    private final Map<String, Object> attributes = new HashMap<>();
    private String cuid;

    User(WebEngage webEngage) {
        this.webEngage = webEngage;
    }

    public synchronized void login(String cuid) {
        this.cuid = cuid;
    }

    /** Forgets the user and its attributes; the device gets a new anonymous id. */
    public void logout() {
        synchronized (this) {
            cuid = null;
            attributes.clear();
        }
        webEngage.newAnonymousId();
    }

    public void setEmail(String email) {
        setAttribute("we_email", email);
    }

    public void setPhoneNumber(String phoneNumber) {
        setAttribute("we_phone", phoneNumber);
    }

    public void setFirstName(String firstName) {
        setAttribute("we_first_name", firstName);
    }

    public synchronized void setAttribute(String key, Object value) {
        attributes.put(key, value);
    }

    public synchronized String getCuid() {
        return cuid;
    }

    public synchronized Map<String, Object> getAttributes() {
        return new HashMap<>(attributes);
    }
}
