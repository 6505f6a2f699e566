/*
 * Modal dialog for editing the approximation parameters. The constructor shows the values it is
 * given, and OK parses the edited text straight into approxFrame's precision, order, N and scale.
 * Cancel disposes without writing anything, and closing the window only hides it through
 * ParamsWindowAdapter. approxFrame must be assigned before OK is pressed.
 */
import java.awt.Button;
import java.awt.Choice;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ParametersDialog extends Dialog implements ActionListener, ItemListener
{
    Choice orders;
    TextField olength,upsample,prc;
    /**
     * These hold the values passed to the constructor; OK writes the edits to approxFrame, not
     * back into these fields.
     */
    public float  precision;
    public int    original_length;
    public int    ups_ratio;
    public int    order;
    public ApproxFrame approxFrame;

    ParametersDialog(Frame parent,String title,
                                    int original_length,int ups_ratio,int order,
                                    float  precision)
    {
     super(parent,title,true);

     Label label;

     setLayout(null);
     setSize(320,200);
     label = new Label("Finite difference order:",Label.LEFT);
     add(label);
     label.setLocation(10,30);
     label.setSize(150,20);

     // List index i stands for order i+1, matching the order-1 selection below and the +1 applied
     // on OK.
     orders = new Choice();
     orders.add("      1");
     orders.add("      2");
     orders.add("      3");
     orders.add("      4");
     orders.add("      5");
     add(orders);
     orders.setLocation(200,30);
     orders.setSize(100,20);

     label = new Label("Original sequence length:",Label.LEFT);
     add(label);
     label.setLocation(10,60);
     label.setSize(170,20);
     olength = new TextField(10);
     add(olength);
     olength.setLocation(200,60);
     olength.setSize(100,20);
     this.original_length = original_length;
     Integer olen = new Integer(this.original_length);
     System.out.println(this.original_length);
     olength.setText(olen.toString());


     label = new Label("Upsampling ratio:        ",Label.LEFT);
     add(label);
     label.setLocation(10,90);
     label.setSize(100,20);
     upsample = new TextField(13);
     add(upsample);
     upsample.setLocation(200,90);
     upsample.setSize(100,20);
     this.ups_ratio = ups_ratio;
     Integer uratio = new Integer(this.ups_ratio);
     upsample.setText(uratio.toString());


     label = new Label("Precision:            ",Label.LEFT);
     add(label);
     label.setLocation(10,120);
     label.setSize(100,20);
     prc = new TextField(13);
     add(prc);
     prc.setLocation(200,120);
     prc.setSize(100,20);
     this.precision = precision;
     Float fl = new Float(this.precision);
     prc.setText(fl.toString());


     orders.addItemListener(this);
     
     this.order = order;
     // order must lie from 1 to 5; otherwise select is given an index outside the five entries and
     // throws.
     orders.select(this.order-1);
     
     Button b;
     add(b = new Button("OK"));
     b.addActionListener(this);
     b.setLocation(50,150);
     b.setSize(70,30);
     
     add(b = new Button("Cancel"));
     b.addActionListener(this);
     b.setLocation(200,150);
     b.setSize(70,30);
     
     addWindowListener( new ParamsWindowAdapter(this) );
    }   

    public void actionPerformed(ActionEvent ae)
    {
     String arg =  ae.getActionCommand();

     if(arg.equals("OK"))
     {
      // Values are written one at a time in the order precision, order, N, scale. A field that
      // does not parse throws NumberFormatException out of this handler, leaving the earlier
      // assignments in place and the dialog open; a non-numeric upsampling ratio, for example,
      // still updates precision, order and N.
      String st = prc.getText();
      approxFrame.precision = Float.valueOf(st).floatValue();
      approxFrame.order = orders.getSelectedIndex() + 1;
      st = olength.getText();
      approxFrame.N = Integer.valueOf(st).intValue();
      st = upsample.getText();
      approxFrame.scale = Integer.valueOf(st).intValue();

      dispose();
     } else
     if(arg.equals("Cancel"))
     {
      dispose();
     }

    }
    
    /**
     * Changing the order list has no immediate effect; the selection is read only on OK.
     */
    public void itemStateChanged(ItemEvent e)
    {
    }
    
    public void paint(Graphics g)
    {
    
    }   
}
