/*
 * Top-level reply to a group fetch. GroupListSubscriber passes only the groups list downstream,
 * and ts is not read in these files.
 */
package app.group.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GroupResponse {
    @SerializedName("ts")
    public String ts;
    @SerializedName("groups")
    public ArrayList<Group> groups;

    public ArrayList<Group> getGroups() { return groups; }
}
