/*
 * Holds a feed option's label, URL, summary, id and enabled flag, filled through setters.
 */
package app.news.model;

public class FeedOption{
    public String label;
    public String url;
    public String summary;
    public String id;
    public boolean enabled;

    public String getSummary() {
        return summary;
    }
    public String getUrl() {
        return url;
    }
    public String getId() {
        return id;
    }
    public String getLabel(){
        return label;
    }

    public void setLabel(String label){
        this.label = label;
    }
    public void setSummary(String summary){
        this.summary = summary;
    }
    public void setUrl(String url){
        this.url = url;
    }
    public void setId(String id){
        this.id = id;
    }
    /**
     * Any casing of "true" enables the option, so "TRUE" gives true while null, "yes" or "1" give
     * false.
     */
    public void setEnabled(String enabled) {
        this.enabled = enabled != null && enabled.equalsIgnoreCase("true");
    }
    public boolean isEnabled() {
        return enabled;
    }
}
