/*
 * Carries one entry of the more-apps list as five strings filled through setters; each stays null
 * until set, and only name, link and logo have getters.
 */
package unnamed;

/**
 * One app of the more-apps list.
 */
public class AppItem {
    private String name;
    private String link;
    private String logo;
    private String banner;
    private String account;

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public String getLogo() {
        return logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
