/*
 * Shows a full-screen page of eight localized strings, separated by blank lines, over a background
 * sprite, with a button in the bottom-right corner. onEnter adds the three widgets to the shared
 * stage, layout sizes the background and places the button, and release nulls all three fields.
 */
package unnamed;

public final class GameScreen extends Widget {
	public SpriteBox background = new SpriteBox(
		FarmCanvas.getSprite(FarmCanvas.bgTileIndex), 0, 0, FarmCanvas.screenWidth, FarmCanvas.screenHeight);
	public Button backButton = new Button(
			FarmCanvas.getSprite(FarmCanvas.softkeysSprite), 2);
	public TextBox helpText = new TextBox(
			LocalizedStrings.getString(49).concat("\n\n")
			.concat(LocalizedStrings.getString(37)).concat("\n\n")
			.concat(LocalizedStrings.getString(22)).concat("\n\n")
			.concat(LocalizedStrings.getString(23)).concat("\n\n")
			.concat(LocalizedStrings.getString(35)).concat("\n\n")
			.concat(LocalizedStrings.getString(36)).concat("\n\n")
			.concat(LocalizedStrings.getString(47)).concat("\n\n")
			.concat(LocalizedStrings.getString(48)),
			FarmCanvas.font2AnimIndex, 7);

	public GameScreen() {
		backButton.command = new TaggedValue((short) 22);
		backButton.pressCommand = new TaggedValue((short) 8);
	}

	public final void onEnter() {
		FarmCanvas.stage.add(background);
		FarmCanvas.stage.add(helpText);
		FarmCanvas.stage.add(backButton);
		// Up and down focus both point at the text box, so vertical keys act on it.
		FarmCanvas.stage.upTarget 
		= FarmCanvas.stage.downTarget 
		= helpText;
		FarmCanvas.stage.rightSoftTarget = backButton;
	}

	public final void layout() {
		background.setWidth(FarmCanvas.screenWidth);
		background.setHeight(FarmCanvas.screenHeight);
		// Anchors the button's bottom-right corner to the screen's, e.g. a 40x20 button on a
		// 240x320 screen lands at (200, 300).
		backButton.setPosition(
				FarmCanvas.screenWidth - backButton.width, 
				FarmCanvas.screenHeight - backButton.height);
	}

	/**
	 * onEnter and layout dereference these fields, so they must not run after release.
	 */
	public final void release() {
		background = null;
		backButton = null;
		helpText = null;
	}
}
