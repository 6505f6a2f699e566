/*
 * Modal dialog that takes a URL, either typed in or built from a sample name, downloads a numeric
 * series from it and copies the series and default parameters into the shared ApproxFrame.
 * Pressing OK opens the URL, passes the stream to readData, and reports the outcome in a
 * MessageDialog. successfull ends as 1 only when the whole read completed. readData writes the
 * frame's samples, min and max, parameters and parameter widgets, so approxFrame must be assigned
 * before OK is pressed. Cancel and every failure set successfull to 0 and dispose the dialog.
 */
import java.awt.Button;
import java.awt.Choice;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.DataInputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.StringTokenizer;

class LoadDataDialog extends Dialog implements ActionListener, ItemListener
{
    Choice   predef;
    TextField address;
    Label    lurl;
    public float  precision;
    public int    original_length;
    public int    ups_ratio;
    public int    order;
    public ApproxFrame approxFrame;
    /**
     * Outcome of the last OK or Cancel: 1 after a complete load, 0 after Cancel or any failure,
     * and 0 by default if neither has happened.
     */
    public int    successfull;

    final Font linux_font = new Font("SansSerif",Font.PLAIN,12);    

    LoadDataDialog(Frame parent,String title)
    {
     super(parent,title,true);

     Dimension size;
     int y = 30;

     // With no layout manager every component is placed by hand. y runs down the dialog, growing
     // by each row's height plus a 10-pixel gap, so the rows land at y 30, 65, 105, 140 and 175
     // within the 220-pixel height.
     setLayout(null);
     setSize(350,220);

     lurl = new Label("Please enter a URL:");
     lurl.setFont(linux_font);
     size = lurl.getMinimumSize();
     // The fixed height and width replace the measured size, so the rows line up whatever the font
     // metrics are.
     size.height = 25;
     size.width = 200;
     lurl.setSize(size.width,size.height);
     lurl.setLocation(20,y);
     y+=size.height + 10;     
     add(lurl);
     
     address = new TextField("",80);
     address.setFont(linux_font);      
     size = address.getPreferredSize();
     size.height = 30;
     size.width = 300;
     address.setSize(size.width,size.height);
     address.setLocation(20,y);
     y+=size.height + 10;
     add(address);
     
     Label l = new Label("or choose a sample and press \"Select\"");
     
     l.setFont(linux_font);      
     size = l.getPreferredSize();
     size.height = 25;
     size.width = 300;
     l.setSize(size.width,size.height);     
     l.setLocation(20,y);
     y+=size.height + 10;
     add(l);

     predef = new Choice();
     predef.add("sample1");
     predef.add("sample2");
     predef.add("sample3");
     predef.add("sample4");
     predef.add("sample5");

     predef.setFont(linux_font);      
     size = predef.getPreferredSize();
     size.height = 25;
     size.width = 100;
     predef.setSize(size.width,size.height);
     System.out.println("CHOICE: WIDTH, HEIGHT: " + size.width + " " + size.height);

     predef.setLocation(20,y);
     add(predef);
     predef.addItemListener(this);

     Button bselect = new Button("Select");
     add(bselect);
     bselect.addActionListener(this);
     bselect.setFont(linux_font);      
     size = bselect.getPreferredSize();
     size.height = 25;
     size.width = 60;
     bselect.setSize(size.width,size.height);
     // Select shares the sample list's row, to the right of its 100-pixel width. Only this button
     // advances y, so OK and Cancel share the next row.
     bselect.setLocation(140,y);
     y+=size.height + 10;

     System.out.println("BUTTON: " + size.width + " " + size.height);

     Button bok = new Button("OK");
     add(bok);
     bok.addActionListener(this);
     bok.setFont(linux_font);      
     size = bok.getPreferredSize();
     size.height = 25;
     size.width = 60;
     bok.setSize(size.width,size.height);
     bok.setLocation(10,y);

     Button bcancel = new Button("Cancel");
     add(bcancel);
     bcancel.addActionListener(this);
     bcancel.setFont(linux_font);      
     size = bcancel.getPreferredSize();
     size.height = 25;
     size.width = 60;
     bcancel.setSize(size.width,size.height);
     bcancel.setLocation(90,y);
    }   

    /**
     * Expects a first line whose first token is the sample count, then one line per sample whose
     * first token parses as a double; extra tokens on a line are ignored. End of stream, an empty
     * line, a bad number or a negative count all throw, and actionPerformed turns that into the
     * error message.
     */
    public void readData(DataInputStream r)     throws Exception
    {
     System.out.println("Starting to read");

     int i;
     int precision,ups_ratio,order;
     
     // first line holds the number of samples, one value per following line
     String str = r.readLine();
     StringTokenizer tokens = new StringTokenizer(str);     
     int r_orig_length = Integer.parseInt(tokens.nextToken());

     // The file supplies only the samples: precision 1, order 3 and upsampling ratio 2 are always
     // applied, replacing whatever the frame held.
     precision = 1;
     order = 3;
     ups_ratio = 2;
     
     System.out.println("r_orig_length="+r_orig_length);

     if(r_orig_length < 0)
       throw new Exception("Invalid number of samples: " + r_orig_length);
     
     // storage grows with the values actually read rather than the declared count
     double r_orig_d[] = new double[Math.min(r_orig_length, 1024)];

     System.out.println("reading double values\n");     

     for(i=0;i<r_orig_length;i++)
       {
        str = r.readLine();       
        StringTokenizer tok = new StringTokenizer(str);      
        // When full, the array doubles, capped at the declared count, so it ends exactly that
        // long; for a count of 3000 it grows 1024, 2048, 3000. The 2L does the doubling in long so
        // it cannot overflow int before the cap applies.
        if(i == r_orig_d.length)
          r_orig_d = Arrays.copyOf(r_orig_d, (int)Math.min(r_orig_length, 2L * r_orig_d.length));
        r_orig_d[i] = (new Double(tok.nextToken())).doubleValue();
       }

     System.out.println("Read doubles OK");

     // min and max start at the first sample and are then widened by a scan over all samples.
     approxFrame.smin = r_orig_d[0];
     approxFrame.smax = r_orig_d[0];

     for(i=0;i<r_orig_length;i++)
     {
       if(approxFrame.smin > r_orig_d[i])
         approxFrame.smin = r_orig_d[i];
       if(approxFrame.smax < r_orig_d[i])
         approxFrame.smax = r_orig_d[i];
     }
     
     System.out.println("Successfully opened file");

     approxFrame.scale  = ups_ratio;
     approxFrame.precision = precision;
     approxFrame.N = r_orig_length;
     approxFrame.order = order;     

     // The frame gets its own array of the declared length, filled element by element from
     // r_orig_d.
     approxFrame.samples = new double[r_orig_length];

     for(i=0;i<r_orig_length;i++)
       {
        approxFrame.samples[i] = r_orig_d[i];
       }

     // The frame's text fields and order list are refreshed to show the values just applied; order
     // 3 selects list index 2.
     Float fl = new Float(approxFrame.precision);
     approxFrame.param_prc.setText(fl.toString());

     Integer h;
     h = new Integer(approxFrame.scale);
     approxFrame.param_upsample.setText(h.toString());

     h = new Integer(approxFrame.N);
     approxFrame.param_olength.setText(h.toString());

     approxFrame.param_orders.select(approxFrame.order-1);
    }

    public void actionPerformed(ActionEvent ae)
    {       

     String arg =  ae.getActionCommand();

     if(arg.equals("OK"))
     {     
      DataInputStream data = null;
      URL u;

      try   {
             // A malformed address fails here and ends the action before any connection is tried.
             u = new URL(address.getText());}
      catch (Exception e){new MessageDialog(approxFrame,"Error","Failed to resolve URL!").setVisible(true);successfull = 0;dispose();            return;}

      try
        {
         // If opening fails, the error is only printed and data stays null, so readData throws on
         // its first read and the failure message below is shown.
         data = new DataInputStream(u.openConnection().getInputStream());
        }
      catch (Exception e)
        {
         System.out.println(e);
        }

      System.out.println("opened connection\n");    

      // The stream is closed in the finally block whether reading succeeds or fails.
      try       {
                 readData(data);}
      catch(Exception e){
                         new MessageDialog(approxFrame,"Error","Failed to retrieve data from the URL specified.  \nPlease check the address or data format.").setVisible(true);successfull = 0;
                         dispose();return;}
      finally { try { if (data != null) data.close(); } catch (Exception e) {} }

      // The message dialog is modal, so this call blocks until it is dismissed, and only then is
      // successfull set.
      new MessageDialog(approxFrame,"Success","Data loaded successfully").setVisible(true);
      successfull = 1;
      dispose();
     } else

     if(arg.equals("Cancel"))
     {
      successfull = 0;
      dispose();
     } else

     if(arg.equals("Select"))
     {
      System.out.println("selected");

      // Select only fills the address field with a URL built from the chosen sample name plus
      // .txt; nothing loads until OK is pressed.
      address.setText("http://samples.example/Approximation/"+predef.getSelectedItem()+".txt");
     }
     
    }
    
    /**
     * Picking a sample does nothing by itself; the Select button reads the current choice.
     */
    public void itemStateChanged(ItemEvent e)
    {
    }
    
    /**
     * Draws nothing of its own; the added AWT components paint themselves.
     */
    public void paint(Graphics g)    {    }   
}
