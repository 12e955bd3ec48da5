package unnamed;

public final class GameScreen extends Widget {
	public SpriteBox background = new SpriteBox(
		FarmCanvas.getSprite(FarmCanvas.bgTileIndex), 0, 0, FarmCanvas.screenWidth, FarmCanvas.screenHeight);
	public Button player = new Button(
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
			1, 7);

	public GameScreen() {
		player.command = new TaggedValue((short) 22);
		player.pressCommand = new TaggedValue((short) 8);
	}

	public final void onEnter() {
		FarmCanvas.stage.add(background);
		FarmCanvas.stage.add(helpText);
		FarmCanvas.stage.add(player);
		FarmCanvas.stage.upTarget 
		= FarmCanvas.stage.downTarget 
		= helpText;
		FarmCanvas.stage.rightSoftTarget = player;
	}

	public final void layout() {
		background.setWidth(FarmCanvas.screenWidth);
		background.setHeight(FarmCanvas.screenHeight);
		player.setPosition(
				FarmCanvas.screenWidth - player.width, 
				FarmCanvas.screenHeight - player.height);
	}

	public final void release() {
		background = null;
		player = null;
		helpText = null;
	}
}
