// Host stand-in (Meteor Client): an addon's repository.
package meteordevelopment.meteorclient.addons;

public record GithubRepo(String owner, String name) {
}
