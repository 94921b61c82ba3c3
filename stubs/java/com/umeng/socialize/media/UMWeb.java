package com.umeng.socialize.media;

// Stand-in for the Umeng social SDK (com.umeng.socialize, not served by any registry): written from the app's calls.

/**
 * A web page to share: its address and title.
 */
public class UMWeb {
    private final String url;
    private String title;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return title + " " + url;
    }
}
