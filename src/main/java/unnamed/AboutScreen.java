/*
 * Shows a text over a tiled background with a right soft button. onEnter puts the three widgets on
 * the shared stage in drawing order and routes keys to them. layout fits the background to the
 * screen and puts the button in the bottom-right corner. The no-argument constructor uses
 * localized string 20.
 */
package unnamed;

/**
 * A text over the screen, with a button back to the main menu; the about text by default.
 */
public class AboutScreen extends Widget {
	public SpriteBox background;
	public TextBox text;
	public Button back;

	public AboutScreen() {
		this(LocalizedStrings.getString(20));
	}

	public AboutScreen(String about) {
		background = new SpriteBox(
			FarmCanvas.getSprite(FarmCanvas.bgTileIndex), 0, 0, FarmCanvas.screenWidth, FarmCanvas.screenHeight);
		text = new TextBox(about, FarmCanvas.font2AnimIndex, 7);
		back = new Button(FarmCanvas.getSprite(FarmCanvas.softkeysSprite), 2);
		back.command = new TaggedValue((short) 22);
		back.pressCommand = new TaggedValue((short) 8);
	}

	public void onEnter() {
		FarmCanvas.stage.add(background);
		FarmCanvas.stage.add(text);
		FarmCanvas.stage.add(back);
		// Up and down both go to the text, which scrolls one line at a time when it is longer than
		// its box.
		FarmCanvas.stage.upTarget = FarmCanvas.stage.downTarget = text;
		FarmCanvas.stage.rightSoftTarget = back;
	}

	public void layout() {
		background.setWidth(FarmCanvas.screenWidth);
		background.setHeight(FarmCanvas.screenHeight);
		back.setPosition(FarmCanvas.screenWidth - back.width, FarmCanvas.screenHeight - back.height);
	}

	public void release() {
		background = null;
		text = null;
		back = null;
	}
}
