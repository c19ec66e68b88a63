// Stand-in for MPAndroidChart's Description (library not served): a text that the chart draws in
// its bottom right corner while enabled.
package com.github.mikephil.charting.components;

/**
 * The default text is empty here, unlike the library's "Description Label".
 */
public class Description extends ComponentBase {

    private String text = "";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
