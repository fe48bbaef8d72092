package SplashScreen;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Reads the splash picture from the jar's resources off the event thread, then shows it in the
 * splash window, sized to the picture and centred.
 */
public class CL_AsyncImageLoader extends Thread {
    private CL_SplashScreen m_splashScreen = null;
    //##########################################################################
    public CL_AsyncImageLoader(final CL_SplashScreen _splashScreen) {
        m_splashScreen = _splashScreen;
    }
    //##########################################################################
    @Override
    public void run() {
        final ImageIcon icon = new ImageIcon(getClass().getResource("/Images/splash.png"));
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                m_splashScreen.add(new JLabel(icon));
                m_splashScreen.positionAtCenter(icon.getIconWidth(), icon.getIconHeight());
                m_splashScreen.validate();
            }
        });
    }
    //##########################################################################
}
//##############################################################################
