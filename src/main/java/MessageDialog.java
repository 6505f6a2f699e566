/*
 * Modal dialog that shows a message, possibly over several lines, above a single OK button that
 * disposes it.
 */
import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class MessageDialog extends Dialog implements ActionListener, ItemListener
{
    Label  label;
    Button ok;
    MessageDialog(Frame parent,String title,String msg)
    {
     super(parent,title,true);
     // One label a line of the message, in a column above the OK button; pack sizes the window to
     // show them all.
     setLayout(new GridLayout(0,1));
     // Splitting on newlines gives one row for each line, so the two-line error text from
     // LoadDataDialog becomes two rows. The label field ends up holding the label for the last
     // line.
     for(String line : msg.split("\n"))
      add(label = new Label(line,Label.CENTER));
     Panel buttons = new Panel(new FlowLayout(FlowLayout.CENTER,0,0));
     ok = new Button("OK");
     buttons.add(ok);
     add(buttons);
     ok.addActionListener(this);
     // The window size comes from pack, unlike the fixed sizes of the other dialogs.
     pack();
    }   
    public void actionPerformed(ActionEvent ae)
    {
     String arg =  ae.getActionCommand();     
     if(arg.equals("OK"))
     {          
      dispose();
     }     
    }
    
    public void itemStateChanged(ItemEvent e)
    {
    }
    
    public void paint(Graphics g)
    {
    
    }   
}
