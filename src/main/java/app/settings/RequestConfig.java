/*
 * Mutable per-request settings: a key given at construction, a name that stays null until setName
 * is called, and an enabled flag that starts true.
 */
package app.settings;

public class RequestConfig {
    public String key;
    public String name;
    public boolean enabled = true;

    public RequestConfig(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setName(String name) {
        this.name = name;
    }
}
