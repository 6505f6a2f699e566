/*
 * Closing the parameters window hides it without writing to approxFrame, so it acts like Cancel.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ParamsWindowAdapter extends WindowAdapter
{
    ParametersDialog dlg;
    public ParamsWindowAdapter(ParametersDialog the_dlg)
    {
        this.dlg = the_dlg;
    }

    public void windowClosing(WindowEvent e)
    {
        dlg.setVisible(false);
    }
};
