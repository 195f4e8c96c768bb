// Host stand-in (Meteor Client): what an addon gives the host.
package meteordevelopment.meteorclient.addons;

public abstract class MeteorAddon {
    /** Set by the host from the name in the addon's fabric.mod.json. */
    public String name;

    public abstract void onInitialize();

    public void onRegisterCategories() {
    }

    public abstract String getPackage();

    public GithubRepo getRepo() {
        return null;
    }
}
