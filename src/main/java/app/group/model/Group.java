/*
 * Holds one group as Gson reads it from the groups JSON. The id, name, URL, member count, next
 * time and icon are all kept as strings, and GroupAdapter reads them through the getters to fill a
 * row.
 */
package app.group.model;

import com.google.gson.annotations.SerializedName;

public class Group {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("url")
    public String url;
    @SerializedName("members")
    public String members;
    @SerializedName("next")
    public String next;
    @SerializedName("icon")
    public String icon;
    public boolean notificationEnabled;

    public String getIcon() {
        return icon;
    }
    public String getId() { return id; }
    public String getMembers() {
        return members;
    }
    public String getName() {
        return name;
    }
    public String getNext() {
        return next;
    }
    public String getUrl() {
        return url;
    }
    public boolean getNotificationEnabled() {
        return notificationEnabled;
    }
    public void setNotificationEnabled(boolean notificationEnabled) {
        this.notificationEnabled = notificationEnabled;
    }
}
