/*
 * Places a frame of a given size in the middle of the default screen, so the caller, not the
 * frame, decides how big the window is.
 */
package SplashScreen;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JFrame;

/**
 * The splash window shown while the program starts; CL_AsyncImageLoader puts its picture in.
 */
public class CL_SplashScreen extends JFrame {
    //##########################################################################
    public void positionAtCenter(final int _iWidth, final int _iHeight) {
        final Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        // Each side gets half the spare room, with integer division: a 400 by 300 picture on a
        // 1920 by 1080 screen lands at 760, 390. A picture larger than the screen gets negative
        // coordinates.
        setBounds((screen.width - _iWidth) / 2, (screen.height - _iHeight) / 2, _iWidth, _iHeight);
    }
    //##########################################################################
}
//##############################################################################
