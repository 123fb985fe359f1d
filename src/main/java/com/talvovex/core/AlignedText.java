/*
 * Draws text whose position comes from a fixed anchor point and a chosen Alignment, scaled so one
 * line is size units tall. Each setText call, including the one setSize makes, recomputes the
 * position from the scaled width and height.
 */
package com.talvovex.core;

import org.andengine.entity.text.Text;
import org.andengine.entity.text.exception.OutOfCharactersException;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AlignedText  extends Text {

	private int size;
	private float anchorX, anchorY;
	private Alignment alignment;
	
	public static final int MAX_CHARACTERS = 100;
	
	public enum Alignment {
		CENTER, LEFT_CENTER, RIGHT_CENTER, TOP_CENTER, BOTTOM_CENTER, TOP_LEFT, BOTTOM_LEFT, TOP_RIGHT, BOTTOM_RIGHT
	}

	public AlignedText(Alignment alignment, float pX, float pY, IFont pFont, int size, CharSequence pText, VertexBufferObjectManager vbom) {
		// Holds at most MAX_CHARACTERS characters; longer text throws OutOfCharactersException.
		super(pX, pY, pFont, pText, MAX_CHARACTERS, vbom);
		
		this.alignment = alignment;
		
		this.anchorX = pX;
		this.anchorY = pY;
		
		setSize(size);
	}
	
	public int getSize() {
		return size;
	}
	
	public void setSize(int size) {
		this.size = size;
		// Float division: size 30 with a 60-unit line height gives scale 0.5.
		super.setScale(this.size / this.getFont().getLineHeight());
		// Re-sets the same text only to reposition it for the new scale.
		setText(this.getText());
	}
	
	/**
	 * Takes effect at the next setText or setSize; nothing moves now.
	 */
	public void setAlignment(Alignment alignment) {
		this.alignment = alignment;
	}
	
	@Override
	public void setText(CharSequence pText) throws OutOfCharactersException {
		super.setText(pText);
		
		// With no alignment yet, the text changes but the position is left alone.
		if (alignment != null) {
			float dx = 0, dy = 0;
			
			switch (alignment) {
				case CENTER:
					break;
				case TOP_CENTER:
					dy += getHeightScaled() / 2;
					break;
				case LEFT_CENTER:
					dx += getWidthScaled() / 2;
					break;
					
				case BOTTOM_CENTER:
					dy -= getHeightScaled() / 2;
					break;
				case RIGHT_CENTER:
					dx -= getWidthScaled() / 2;
					break;
				
					
				case TOP_LEFT:
					dx += getWidthScaled() / 2;
					dy += getHeightScaled() / 2;
					break;
				case BOTTOM_LEFT:
					dx += getWidthScaled() / 2;
					dy -= getHeightScaled() / 2;
					break;
				case TOP_RIGHT:
					dx -= getWidthScaled() / 2;
					dy += getHeightScaled() / 2;
					break;
				case BOTTOM_RIGHT:
					dx -= getWidthScaled() / 2;
					dy -= getHeightScaled() / 2;
					break;
				default:
					break;
			}
			
			super.setScaleCenter(0, 0);
			// Example, scaled width 200 and anchorX 400: CENTER gives x 300, so the text spans 300
			// to 500; LEFT_CENTER adds 100, putting x at 400.
			super.setPosition(anchorX - getWidthScaled() / 2 + dx, anchorY - getHeightScaled() / 2 +dy);
		}
	}

}
