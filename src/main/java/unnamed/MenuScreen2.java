/*
 * Builds a full-screen prompt with a tiled background, a centred label from string 21 and two
 * softkey buttons. Fire and the left softkey go to leftButton, and the right softkey goes to
 * rightButton.
 */
package unnamed;

public final class MenuScreen2 extends Widget
{
	public SpriteBox background;
	public Label title;
	public Button leftButton;
	public Button rightButton;
	
	public MenuScreen2 ()
	{
		background = new SpriteBox( FarmCanvas.getSprite( FarmCanvas.bgTileIndex ), 0, 0, FarmCanvas.screenWidth, FarmCanvas.screenHeight );
		title = new Label( LocalizedStrings.getString( 21 ) );
		title.setCentered();
		leftButton = new Button( FarmCanvas.getSprite( FarmCanvas.softkeysSprite ), 0 );
		rightButton = new Button( FarmCanvas.getSprite( FarmCanvas.softkeysSprite ), 2 );
		// leftButton's command is tag 19 wrapping a tag 36 and a tag 38, while rightButton's is a
		// single tag 22. Pointer presses post tags 7 and 8.
		leftButton.command = new TaggedValue( (short)19, new TaggedValue[] { new TaggedValue( (short)36 ), new TaggedValue( (short)38 ) } );
		rightButton.command = new TaggedValue( (short)22 );
		leftButton.pressCommand = new TaggedValue( (short)7 );
		rightButton.pressCommand = new TaggedValue( (short)8 );
	}


	public final void onEnter()
	{
		FarmCanvas.stage.add( this.background );
		FarmCanvas.stage.add( title );
		FarmCanvas.stage.add( leftButton );
		FarmCanvas.stage.add( rightButton );
		FarmCanvas.stage.fireTarget = leftButton;
		FarmCanvas.stage.leftSoftTarget = leftButton;
		FarmCanvas.stage.rightSoftTarget = rightButton;
	}

	public final void layout()
	{
		background.setWidth( FarmCanvas.screenWidth );
		background.setHeight( FarmCanvas.screenHeight );

		leftButton.setPosition( 0, FarmCanvas.screenHeight - leftButton.height );
		rightButton.setPosition( FarmCanvas.screenWidth - rightButton.width, FarmCanvas.screenHeight - rightButton.height );
		// The width is set before centring because centerOnScreen subtracts half the width and
		// half the height from FarmCanvas.centerX and centerY.
		title.setWidth( FarmCanvas.screenWidth - leftButton.width / 2 );
		title.centerOnScreen();
	}


	
	public final void release()
	{
		this.background = null;
		title = null;
		leftButton = null;
		rightButton = null;
	}
}
