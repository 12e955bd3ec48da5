/*
 * Builds a full-screen prompt with a tiled background, a centred label from string 2 and two
 * bottom-corner softkey buttons, laid out like the choice screen. The left button posts tag 24 and
 * the right posts tag 22 through fire or the softkeys. Pointer presses post tags 7 and 8.
 */
package unnamed;

public final class ResultScreen2 extends Widget
{
	public SpriteBox background;
	public Label title;
	public Button yesButton;
	public Button noButton;
	
	public ResultScreen2 ()
	{
		background = new SpriteBox( FarmCanvas.getSprite( FarmCanvas.bgTileIndex ), 0, 0, FarmCanvas.screenWidth, FarmCanvas.screenHeight );
		title = new Label( LocalizedStrings.getString( 2 ) );
		title.setCentered();
		yesButton = new Button( FarmCanvas.getSprite( FarmCanvas.softkeysSprite ), 0 );
		noButton = new Button( FarmCanvas.getSprite( FarmCanvas.softkeysSprite ), 2 );
		yesButton.command = new TaggedValue( (short)24 );
		noButton.command = new TaggedValue( (short)22 );
		yesButton.pressCommand = new TaggedValue( (short)7 );
		noButton.pressCommand = new TaggedValue( (short)8 );
	}


	public final void onEnter()
	{
		FarmCanvas.stage.add( this.background );
		FarmCanvas.stage.add( title );
		FarmCanvas.stage.add( yesButton );
		FarmCanvas.stage.add( noButton );

		// Fire and the left softkey share yesButton, so pressing fire acts the same as choosing
		// the left option.
		FarmCanvas.stage.fireTarget = yesButton;
		FarmCanvas.stage.leftSoftTarget = yesButton;
		FarmCanvas.stage.rightSoftTarget = noButton;
	}

	public final void layout()
	{
		background.setWidth( FarmCanvas.screenWidth );
		background.setHeight( FarmCanvas.screenHeight );
		yesButton.setPosition( 0, FarmCanvas.screenHeight - yesButton.height );
		noButton.setPosition( FarmCanvas.screenWidth - noButton.width, FarmCanvas.screenHeight - noButton.height );
		title.setWidth( FarmCanvas.screenWidth - 10 );
		title.setPosition( FarmCanvas.centerX - title.width / 2, FarmCanvas.screenHeight / 3 * 2 - title.height / 2 );
	}


	
	/**
	 * Nulls only this screen's fields; after this, layout would throw, since it dereferences each
	 * one.
	 */
	public final void release()
	{
		this.background = null;
		title = null;
		yesButton = null;
		noButton = null;
	}
	
}
