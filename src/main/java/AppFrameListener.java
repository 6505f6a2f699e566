/*
 * Forwards the frame's resize and show events to ApproxFrame.updateGUI and ignores hide and move,
 * so updateGUI runs whenever the window's size or visibility changes.
 */
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

class AppFrameListener
  implements ComponentListener 
{
 ApproxFrame approxFrame;

 public AppFrameListener(ApproxFrame aF) 
 {
  super();
  approxFrame = aF;
 }

 public void componentHidden(ComponentEvent e) 
 {
 }

 public void componentMoved(ComponentEvent e) 
 {
 }

 public void componentResized(ComponentEvent e) 
 {
  approxFrame.updateGUI();
 }

 public void componentShown(ComponentEvent e) 
 {
  approxFrame.updateGUI();
 }

}
