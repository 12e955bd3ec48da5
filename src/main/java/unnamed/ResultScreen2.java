package unnamed;

public final class ResultScreen2 extends Widget
{
	public SpriteBox background;
	public Label title;
	public Button firstButton;
	public Button secondButton;
	
	public ResultScreen2 ()
	{
		background = new SpriteBox( FarmCanvas.getSprite( FarmCanvas.bgTileIndex ), 0, 0, FarmCanvas.screenWidth, FarmCanvas.screenHeight );
		title = new Label( LocalizedStrings.getString( 2 ) );
		title.setCentered();
		firstButton = new Button( FarmCanvas.getSprite( FarmCanvas.softkeysSprite ), 0 );
		secondButton = new Button( FarmCanvas.getSprite( FarmCanvas.softkeysSprite ), 2 );
		firstButton.command = new TaggedValue( (short)24 );
		secondButton.command = new TaggedValue( (short)22 );
		firstButton.pressCommand = new TaggedValue( (short)7 );
		secondButton.pressCommand = new TaggedValue( (short)8 );
	}


	public final void onEnter()
	{
		FarmCanvas.stage.add( this.background );
		FarmCanvas.stage.add( title );
		FarmCanvas.stage.add( firstButton );
		FarmCanvas.stage.add( secondButton );

		FarmCanvas.stage.fireTarget = firstButton;
		FarmCanvas.stage.leftSoftTarget = firstButton;
		FarmCanvas.stage.rightSoftTarget = secondButton;
	}

	public final void layout()
	{
		background.setWidth( FarmCanvas.screenWidth );
		background.setHeight( FarmCanvas.screenHeight );
		firstButton.setPosition( 0, FarmCanvas.screenHeight - firstButton.height );
		secondButton.setPosition( FarmCanvas.screenWidth - secondButton.width, FarmCanvas.screenHeight - secondButton.height );
		title.setWidth( FarmCanvas.screenWidth - 10 );
		title.setPosition( FarmCanvas.centerX - title.width / 2, FarmCanvas.screenHeight / 3 * 2 - title.height / 2 );
	}


	
	public final void release()
	{
		this.background = null;
		title = null;
		firstButton = null;
		secondButton = null;
	}
	
}
