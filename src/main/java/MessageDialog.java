import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Modal message box; OK disposes it.
 */
class MessageDialog extends Dialog implements ActionListener, ItemListener
{
    Label  label;
    Button ok;
    MessageDialog(Frame parent,String title,String msg)
    {
     super(parent,title,true);
     // FlowLayout sizes the label and button from their preferred sizes, so setSize here only sets
     // the window.
     setLayout(new FlowLayout());
     setSize(300,200);
     label = new Label(msg,Label.CENTER);
     add(label);
     ok = new Button("OK");
     add(ok);
     ok.addActionListener(this);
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
