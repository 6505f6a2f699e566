/*
 * Dispatches the menu and button commands of an ApproxFrame by comparing action command strings,
 * so each text here must match the item that fires it. Loading sets the frame's bLoaded flag and
 * calls initEngine. Run, Step and Reset refuse to work until bLoaded is true. Run and Step also
 * set bResult, which later decides whether Exit offers to save. Saving reads the engine's solution
 * back through getLargeGridDim and getSolution, and Run hands the engine to a new thread while the
 * Run and Step buttons are disabled.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintStream;

import javax.swing.JFileChooser;

class AppMenuHandler implements ActionListener,ItemListener 
{
 /**
  * Frame whose flags, engine and dialogs the branches read or update; it is set once in the
  * constructor.
  */
 ApproxFrame approxFrame;

 public AppMenuHandler(ApproxFrame aF) 
 {
  super();
  approxFrame = aF;
 }

 public void actionPerformed(ActionEvent e) 
 {
  String comm = e.getActionCommand();
  System.out.println(comm);
  if (comm.equals("Load data from a URL"))
  {
   LoadDataDialog load_data_dialog = new LoadDataDialog(approxFrame, "Load data");
   load_data_dialog.approxFrame = approxFrame;
   load_data_dialog.setResizable(false);
   load_data_dialog.setVisible(true);
   // Only a successfull value of 1 marks the data as loaded and rebuilds the engine; any other
   // value leaves the previous state untouched.
   if (load_data_dialog.successfull == 1)
   {      
    approxFrame.bLoaded = true;
    approxFrame.initEngine();
   }
  }
  else if (comm.equals("Load data from a file"))
  {   
   JFileChooser fc = new JFileChooser();
   int returnVal = fc.showOpenDialog(approxFrame);
   if (returnVal == JFileChooser.APPROVE_OPTION)
   {
    File file = fc.getSelectedFile();    
    FileInputStream fin = null;
    DataInputStream din;
    // The dialog is never made visible on this path; it serves only to parse the stream through
    // readData.
    LoadDataDialog load_data_dialog = new LoadDataDialog(approxFrame, "Load data");
    load_data_dialog.approxFrame = approxFrame;
    try 
    {
     fin = new FileInputStream(file.getPath());
     din = new DataInputStream(fin);
     load_data_dialog.readData(din);
     din.close();
     fin.close();
     // bLoaded and initEngine are reached only when readData and both closes succeed; any
     // exception skips them and leaves the earlier loaded state in place.
     approxFrame.bLoaded = true;
     approxFrame.initEngine();
    }
    catch (Exception err_desc)
    {
     System.out.println(err_desc);
     // Closes the file stream if it was opened and swallows a second failure, so the error dialog
     // is still shown.
     try { if (fin != null) fin.close(); } catch (Exception err_close) {}
     MessageDialog msg = new MessageDialog(approxFrame, "Error", "Failed to load data from file\n" + file.getPath());
     msg.setVisible(true);
    }
   }
  }
  else if (comm.equals("Save data to a file"))
  {
   JFileChooser fc = new JFileChooser();
   FileOutputStream fout;
   PrintStream out;
   // Without an engine there is no solution to read, so saving stops before any file chooser
   // appears.
   if (approxFrame.engine == null)
   {
    MessageDialog msg = new MessageDialog(approxFrame, "Error", "No data to save!");
    msg.setVisible(true);
    return;
   }
   int returnVal = fc.showSaveDialog(approxFrame);
   if (returnVal == JFileChooser.APPROVE_OPTION)
   {
    File file = fc.getSelectedFile();
    try {
     fout = new FileOutputStream(file.getPath());
     out = new PrintStream(fout);
     // Writes the N+1 line layout described in the help text: a count, then one value per line.
     // With 4 samples and m = 2, getLargeGridDim gives 4*2 = 8, so the file has 9 lines.
     out.println(approxFrame.engine.getLargeGridDim());
     for (int i = 0; i < approxFrame.engine.getLargeGridDim(); i++)
     {
      // getSolution with type 0 returns the real part of the solution, and it returns 0 for every
      // index while engine.running is 1.
      out.println(""+approxFrame.engine.getSolution(i,0));
     }
     fout.close ();
     approxFrame.bLoaded = true;
    } catch (Exception err_desc)
    {
     System.out.println(err_desc);
     MessageDialog msg = new MessageDialog(approxFrame, "Error", "Failed to  save data to file\n" + file.getPath());
     msg.setVisible(true);
    }
   }
  }
  else if (comm.equals("Parameters"))
  {
   // Parameters cannot be edited while bInProgress is set; otherwise the dialog is built prefilled
   // with the frame's current N, scale, order and precision, with precision narrowed to float.
   if (approxFrame.bInProgress)
   {
    MessageDialog msg = new MessageDialog(approxFrame, "Warning", 
                                    "Please stop the current calculation before modifying the parameters!");
    msg.setVisible(true);
   }
   else
   {
    ParametersDialog pardlg = new ParametersDialog(approxFrame, "Approximation parameters", approxFrame.N, 
                                                   approxFrame.scale, approxFrame.order, (float)approxFrame.precision);
    pardlg.setResizable(false);
    pardlg.approxFrame = approxFrame;    
    pardlg.setVisible(true);
   }
  }
  else if (comm.equals("Run"))
  {
   if (approxFrame.bLoaded)
   {
    int ret_val;
    // The first Run after loading may have no engine yet; creating one here lets the running check
    // below dereference it.
    if (approxFrame.engine == null)
    {
     approxFrame.initEngine();
    }
    // running is 1 from just before the Run thread starts until ApproxEngine.run has finished.
    if (approxFrame.engine.running == 1)
    {
     MessageDialog msg = new MessageDialog(approxFrame, "Error", "A calculation is already running!");
     msg.setVisible(true);
     return;
    }
    // Every Run reinitializes through initEngine, even right after the call above; a result of 1
    // ends the command with no thread started.
    ret_val = approxFrame.initEngine();
    if (ret_val == 1)
    {
     return;
    }
    Thread th = new Thread(approxFrame.engine);
    // Run and Step are disabled before the thread starts, so neither can be pressed while the
    // engine iterates in the background.
    approxFrame.run_button.setEnabled(false);
    approxFrame.step_button.setEnabled(false);
    // running is set here as well as in ApproxEngine.run, so a second Run issued before the new
    // thread reaches run already sees the engine as busy.
    approxFrame.engine.running = 1;
    th.start();
    approxFrame.bResult = true;
   }
   else
   {
    MessageDialog msg = new MessageDialog(approxFrame, "Error", "Please load some data before starting the computation!");
    msg.setVisible(true);
   }
  }
  else if (comm.equals("Step"))
  {
   if (!approxFrame.bLoaded)
   {
    MessageDialog msg = new MessageDialog(approxFrame, "Error", "Please load some data before starting the computation!");
    msg.setVisible(true);
   }
   else
   {
    if (approxFrame.engine == null)
    {
     approxFrame.initEngine();
    }
    int done = 0;
    approxFrame.bResult = true;
    // makeStep returns 1 once Phi(current_beta) lies within Tolerance (0.00001) of epsilon_active,
    // and that is reported as a finished solution; iteration_count still grows by one on that
    // final step.
    done = approxFrame.engine.makeStep();
    if (done == 1)
    {
     MessageDialog msg = new MessageDialog(approxFrame, "Info", "Solution calculated!");
     msg.setVisible(true);
    }
    approxFrame.iteration_count ++;
    approxFrame.repaint();
   }
  }
  else if (comm.equals("Reset"))
  {
   if (!approxFrame.bLoaded)
   {
    MessageDialog msg = new MessageDialog(approxFrame, "Error", "Please load some data before starting the computation!");
    msg.setVisible(true);
   }
   else
   {
    // Reset is another initEngine call followed by a repaint; bResult keeps its value.
    approxFrame.initEngine();
    approxFrame.repaint();
   }
  }
  else if (comm.equals("Exit"))
  {
   YesNoDialog dlg = new YesNoDialog(approxFrame, "Question");
   // The save question appears only after Run or Step has set bResult; otherwise the frame is
   // disposed at once.
   if (approxFrame.bResult)
   {
    dlg.setVisible(true);
    // A true bsave repeats the steps of Save data to a file.
    if (dlg.bsave)
    {
     JFileChooser fc = new JFileChooser();
     FileOutputStream fout;
     PrintStream out;
     if (approxFrame.engine == null)
     {
      MessageDialog msg = new MessageDialog(approxFrame, "Error", "No data to save!");
      msg.setVisible(true);
      return;
     }
     int returnVal = fc.showSaveDialog(approxFrame);
     if (returnVal == JFileChooser.APPROVE_OPTION)
     {
      File file = fc.getSelectedFile();
      try {
       fout = new FileOutputStream(file.getPath());
       out = new PrintStream(fout);
       out.println(approxFrame.engine.getLargeGridDim());
       for (int i = 0; i < approxFrame.engine.getLargeGridDim(); i++)
       {
        out.println(""+approxFrame.engine.getSolution(i,0));
       }
       fout.close ();
       approxFrame.bLoaded = true;
      } catch (Exception err_desc)
      {
       System.out.println(err_desc);
       MessageDialog msg = new MessageDialog(approxFrame, "Error", "Failed to  save data to file\n" + file.getPath());
       msg.setVisible(true);
      }
     }
    }
   }
   // The frame is disposed whether the save succeeded, failed or was cancelled in the chooser.
   approxFrame.dispose();
  }
  else if (comm.equals("Using the applet"))
  {
   // The text states the input format: a count on the first line followed by that many sample
   // values, so a 4-sample file has 5 lines.
   MessageDialog msg = new MessageDialog(approxFrame, "Info", "  Please load some data from a file or a URL (File\\Load data from file/URL),\n then specify the approximation parameters such as \n "+
                                    "upsampling ratio, precision and spline order.\n\n  After that please use the Run button to calculate the solution or\n the Step button to perform a single step. \n\n  The result can be saved to a file using the option File\\Save data to file.\n\n " +
                                    "The source text file for a signal of N samples consists of N+1 lines.\n The 1st line  contains the number of samples,\n subsequent N lines represent sample values.\n Example: \n  4\n  0\n  1\n  2\n  3\n");
   msg.setVisible(true);
  }
  else if (comm.equals("About"))
  {
   MessageDialog msg = new MessageDialog(approxFrame, "Info", " Approximation applet\n Alex Sample, 2004");
   msg.setVisible(true);
  }
  else if (comm.equals("Load data"))
  {
   // Unlike the URL branch, a successful load here only sets bLoaded and does not call initEngine;
   // Run creates the engine later.
   LoadDataDialog ld = new LoadDataDialog(approxFrame, "Load data");
   ld.approxFrame = approxFrame;
   ld.setResizable(false);
   ld.setVisible(true);
   if (ld.successfull == 1)
    approxFrame.bLoaded = true;
  }
  else if (comm.equals("Help"))
  {
   MessageDialog msg = new MessageDialog(approxFrame, "Help", " Please load a data sample from your preferred URL or \n a predefined sample from www.samples.example \n and choose Computations/Start to start the computation.\n" +
                                           " Please use Computations/Parameters to change the \n parameters of the computation.");
   msg.setVisible(true);
  }
 }

 public void itemStateChanged(ItemEvent e) 
 {
  // Any item state change just repaints the frame.
  approxFrame.repaint();
 }

}
