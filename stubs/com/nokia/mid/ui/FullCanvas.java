// Stand-in for the Nokia UI API that a Nokia phone provides: the full-screen Canvas.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas
{
	public static final int KEY_SOFTKEY1 = -6;

	protected FullCanvas()
	{
		setFullScreenMode(true);
	}
}
