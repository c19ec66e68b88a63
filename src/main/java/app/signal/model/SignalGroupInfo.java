/*
 * Holds a signal group's raw member text, type, free flag and image URL through plain accessors.
 * type and imageUrl are also public fields. getMembers derives a shorter member string from the
 * raw text by cutting at the separator.
 */
package app.signal.model;

public class SignalGroupInfo {
    private String rawMembers;

    public String type;
    private boolean free;
    public String imageUrl;
    public SignalGroupInfo() {

    }

    public String getRawMembers() {
        return rawMembers;
    }

    public void setRawMembers(String rawMembers) {
        this.rawMembers = rawMembers;
    }

    // Only the part before the first "---" separator.
    public String getMembers(){
        if(this.rawMembers != null){
            String[] membersArray = this.rawMembers.split("---");
            if (membersArray.length > 0) {
                return membersArray[0];
            }
            return this.rawMembers;
        }
        else return null;
    }

    public boolean isFree() {
        return free;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
