package egi.curvetext.photoeditor.Editors_views;

/**
 * Only the type of an editor field; nothing is drawn through it.
 */
public class DrawingView {
}
