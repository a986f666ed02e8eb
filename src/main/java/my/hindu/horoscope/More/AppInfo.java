/*
 * Plain holder for one promoted app, filled from JSON by More: a display name, an image URL for
 * its icon, and in url the store package id the adapter opens.
 */
package my.hindu.horoscope.More;

public class AppInfo {
    String name, imageUrl, url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

}
