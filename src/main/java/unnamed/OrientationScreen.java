/*
 * Reuses AboutScreen with a text built from strings 36, 46 and 50 around the task's line count and
 * length. It points the back button at another command and adds a left soft start button with the
 * goal gem's icon beside it. Both constructors go through BoardScreen.task, so the text and the
 * gem come from the same task array.
 */
package unnamed;

/**
 * The minigame briefing: the rules and the goal for the chosen fish; fire starts the minigame, right soft goes back to the shop.
 */
public final class OrientationScreen extends AboutScreen {
	public Button start;
	public SpriteBox gem;

	public OrientationScreen() {
		this(BoardScreen.task(FarmCanvas.selectedItem));
	}

	private OrientationScreen(int[] task) {
		super(LocalizedStrings.getString(36).concat("\n\n")
			.concat(LocalizedStrings.getString(46)).concat(" " + task[1] + " x " + task[2]).concat("\n\n")
			.concat(LocalizedStrings.getString(50)));
		back.command = new TaggedValue((short) 37);
		start = new Button(FarmCanvas.getSprite(FarmCanvas.softkeysSprite), 0);
		start.command = new TaggedValue((short) 38);
		start.pressCommand = new TaggedValue((short) 7);
		gem = new SpriteBox(FarmCanvas.getSprite(FarmCanvas.miniOrbsSprite), task[0], 0);
	}

	public final void onEnter() {
		super.onEnter();
		FarmCanvas.stage.add(start);
		FarmCanvas.stage.add(gem);
		FarmCanvas.stage.fireTarget = FarmCanvas.stage.leftSoftTarget = start;
	}

	public final void layout() {
		super.layout();
		start.setPosition(0, FarmCanvas.screenHeight - start.height);
		gem.setPosition(start.width + 4, FarmCanvas.screenHeight - gem.height - 2);
	}

	public final void release() {
		super.release();
		start = null;
		gem = null;
	}
}
