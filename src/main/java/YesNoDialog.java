/*
 * Modal dialog asking whether to save the results; once it closes, bsave tells which button was
 * pressed.
 */
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class YesNoDialog extends Dialog implements ActionListener, ItemListener
{
    /**
     * Starts false and stays false unless Yes is pressed.
     */
    public boolean bsave;

    YesNoDialog(Frame parent,String title)
    {
     super(parent,title,true);

     setLayout(null);
     setSize(300,150);
     Label label = new Label("Would you like to save the results?",Label.CENTER);
     label.setSize(300,20);
     label.setLocation(20,30);
     add(label);

     Button b;
     add(b = new Button("Yes"));
     b.addActionListener(this);
     b.setSize(50,30);
     b.setLocation(80,70);

     add(b = new Button("No"));
     b.addActionListener(this);
     b.setSize(50,30);
     b.setLocation(160,70);

     bsave = false;
    }

    public void actionPerformed(ActionEvent ae)
    {
     String arg =  ae.getActionCommand();

     // Each button records its answer before dispose ends the modal wait.
     if(arg.equals("Yes"))
     {
      bsave = true;
      dispose();
     } else
     if(arg.equals("No"))
     {
      bsave = false;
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
