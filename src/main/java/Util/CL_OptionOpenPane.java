package Util;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JFileChooser;

/**
 * Opens a file chooser with its filters, title, approve button and a file preselected.
 */
public class CL_OptionOpenPane {
    //##########################################################################
    public static File showOpenDialogFileWithFilters(final Component _parent, final JFileChooser _chooser, final ArrayList<CL_Filter> _alFilters, final String _sTitle, final String _sApproveButtonText, final File _fileSelected) {
        // The chosen file, or null when the user cancels or closes the chooser.
        for(int i = 0; i < _alFilters.size(); i++){
            _chooser.addChoosableFileFilter(_alFilters.get(i));
        }
        _chooser.setFileFilter(_alFilters.get(0));
        _chooser.setDialogTitle(_sTitle);
        _chooser.setSelectedFile(_fileSelected);
        if (_chooser.showDialog(_parent, _sApproveButtonText) == JFileChooser.APPROVE_OPTION){
            return _chooser.getSelectedFile();
        }
        return null;
    }
    //##########################################################################
}
//##############################################################################
