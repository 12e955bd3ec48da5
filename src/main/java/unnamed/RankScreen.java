package unnamed;

/**
 * The ending, once every fish is bought: the congratulations, and a button back to the main menu.
 */
public final class RankScreen extends AboutScreen {
	public RankScreen() {
		super(LocalizedStrings.getString(51));
	}
}
