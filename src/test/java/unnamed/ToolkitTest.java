/*
 * Tests the widget toolkit in three cases: Rect clipping, union and containment; font wrapping;
 * and menu selection and scrolling driven by keys and taps. The last two start a Game in the
 * shared field, which the After method stops.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.After;
import org.junit.Test;

/** The widget toolkit's rules that the screens rest on. */
public class ToolkitTest
{
	private Game game;

	@After
	public void stop() throws Exception
	{
		// Stays null when a test starts no game, as in the rect test.
		if ( game != null )
			game.stop();
	}


	@Test
	public void rectClipsInPlaceAndOnlyNonEmptyRectsMeet()
	{
		Rect r = new Rect();
		r.set( 10, 10, 20, 20 );
		// Clips in place: x 10..30 meets 0..15 to give 10..15, and y 10..30 meets 15..115 to give
		// 15..30.
		r.intersect( 0, 15, 15, 100 );
		assertEquals( 10, r.x );
		assertEquals( 15, r.y );
		assertEquals( 5, r.width );
		assertEquals( 15, r.height );

		Rect away = new Rect();
		away.set( 10, 10, 5, 5 );
		away.intersect( 50, 50, 5, 5 );
		assertEquals( 0, away.width * away.height );

		Rect big = new Rect();
		big.set( 0, 0, 100, 100 );
		assertFalse( "an empty rect meets nothing", big.intersects( away ) );
		Rect touching = new Rect();
		touching.set( 100, 0, 10, 10 );
		assertFalse( "edges that touch do not meet", big.intersects( touching ) );

		// The union spans x 10..110 and y 0..30.
		touching.union( r );
		assertEquals( 10, touching.x );
		assertEquals( 100, touching.width );
		assertEquals( 30, touching.height );
		assertTrue( Rect.contains( 0, 0, 10, 10, 9, 0 ) );
		// The right edge at x + width lies outside.
		assertFalse( Rect.contains( 0, 0, 10, 10, 10, 0 ) );
	}


	@Test
	public void textWrapsAtSpacesAndNewLinesAndBreaksAWordLongerThanTheLine() throws Exception
	{
		game = Game.start( true );
		AnimatedSprite font = FarmCanvas.getAnim( FarmCanvas.fontAnimIndex );
		assertEquals( 7, font.charWidth() );

		// 63 pixels hold 9 characters: "here" moves down, the double new line gives an empty line,
		// and the 11-letter word breaks after 9.
		Vector lines = font.wrap( "Fish shop here\n\nabcdefghijk", 7 * 9 );
		assertEquals( "Fish shop", lines.elementAt( 0 ) );
		assertEquals( "here", lines.elementAt( 1 ) );
		assertEquals( "", lines.elementAt( 2 ) );
		assertEquals( "abcdefghi", lines.elementAt( 3 ) );
		assertEquals( "jk", lines.elementAt( 4 ) );
		assertEquals( 5, lines.size() );

		Label label = new Label( "Fish shop here" );
		label.setWidth( 7 * 9 );
		assertEquals( 2 * 11, label.height );
	}


	@Test
	public void menuSelectionStaysInItsRowsAndScrollsThem() throws Exception
	{
		game = Game.start( true );
		ListScreen list = (ListScreen)Game.open( 45, ListScreen.class );
		Menu menu = list.menu;
		Widget english = (Widget)menu.labels.elementAt( 0 );
		Widget espanol = (Widget)menu.labels.elementAt( 3 );
		assertFalse( espanol.visible );

		// Row 3 starts hidden; reaching it scrolls the menu by one row.
		game.key( -1 );
		assertEquals( 0, menu.selected );
		for ( int i = 0; i < 4; ++i )
			game.key( -2 );
		assertEquals( 3, menu.selected );
		assertEquals( 1, menu.firstRow );
		assertTrue( espanol.visible );
		assertFalse( english.visible );
		assertEquals( menu.highlight.centerY(), ( (Widget)menu.buttons.elementAt( 3 ) ).centerY() );

		// Just inside the top edge hits the top visible row, which after the scroll is row 1.
		game.tap( menu.x + 30, menu.y + 2 );
		Game.find( GameScreen.class );
		assertEquals( "a tap on the top row chose Deutsch", 2, FarmCanvas.language );
	}
}
