/*
 * Builds the window of an interactive approximation tool: a menu bar, Run/Step/Reset buttons and
 * four parameter controls placed by hand down the right side, with a plot on the left. The
 * constructor and updateGUI lay the controls out absolutely, and the right_elems_width they
 * compute also limits how wide paint may draw. initEngine or startCalculation turn the samples
 * into raw data through f, hand them to a fresh ApproxEngine and set bInitialized, after which
 * paint draws the engine's solution and samples. While a calculation runs, a Timer fires
 * CalculatingTask every 1.5 seconds to request a repaint, and stopCalculation cancels it.
 */
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.TextField;
import java.util.Timer;
import java.util.TimerTask;

class ApproxFrame extends Frame
{
    /**
     * Replaced by a new instance on every startCalculation or initEngine; paint reads it only once
     * bInitialized is true.
     */
    public ApproxEngine engine = null;
    Frame frame;
    /**
     * N is the length of the raw data and the bound checked by f; paint divides the plot width by
     * N*scale to get xscale.
     */
    int N, scale;
    double precision, xscale;
    int order, samplenum;
    /**
     * bInitialized gates all data drawing in paint; bInProgress is true from startCalculation
     * until stopCalculation or a constant solution.
     */
    boolean bInProgress, bInitialized;
    int iteration_count;
    double[] samples;
    /**
     * paint maps values from smin to smax onto a 160-pixel vertical span.
     */
    double smax, smin;
    final Font font = new Font("SansSerif", Font.PLAIN, 12);
    final Font linux_font = new Font("SansSerif", Font.PLAIN, 12);
    final int SIGHEIGHT = 200;
    public boolean bLoaded;
    CalculatingTask timerTask;
    Button run_button;
    Button step_button;
    Button reset_button;
    /**
     * offset is the right margin shared by buttons and controls; buttons_start is the top of the
     * Run button, and each later button sits 20 px below the last, giving tops of 260, 310 and
     * 360.
     */
    int offset = 10;
    int button_length = 100;
    int button_height = 30;
    int buttons_start = 260;
    boolean bResult;
    Panel panel;

    Choice param_orders;
    TextField param_olength, param_upsample, param_prc;
    Label params_label, choice_label;
    Label olength_label, upsample_label, prc_label;

    int paint_counter = 0;
    /**
     * Widest label-plus-control row plus margin and border, measured from the right edge; paint
     * subtracts it and 40 more from the width it may draw in.
     */
    int right_elems_width = 0;

    MenuItem mainmenu;

    // Timer stuff
    private Timer timer;
    private int delay; // time, in ms, until first update and between updates
    private int frequency;

    /**
     * Runs on the Timer's own thread and only asks for a repaint, so each tick redraws whatever
     * state the engine holds at that moment.
     */
    static class CalculatingTask extends TimerTask
    {
        private final ApproxFrame owner;
	
        CalculatingTask(ApproxFrame frame)
        {
            owner = frame;
        }
    
        public void run() 
        {
            owner.repaint();
        }
    }

    // Constructor
    ApproxFrame(String _name)
    {
	super(_name);

	// Closing the window goes through ApproxWindowAdapter, which hides the frame instead of
	// disposing it.
	addWindowListener(new ApproxWindowAdapter(this));
	
	// Create a menu
	MenuBar menubar = new MenuBar();
	setMenuBar(menubar);
	Menu menu_file = new Menu("File");
	Menu menu_params = new Menu("Parameters");
	Menu menu_help = new Menu("Help");
	MenuItem miLoadURL, miLoadFile, miSave, miLoadParamsURL,
	    miLoadParamsFile, miLoadParamsFile2, miUsing, miAbout, miExit;

	menu_file.add(miLoadURL = new MenuItem("Load data from a URL"));
	menu_file.add(miLoadFile = new MenuItem("Load data from a file"));
	menu_file.add(miSave = new MenuItem("Save data to a file"));
	menu_file.add(miExit = new MenuItem("Exit"));
	menubar.add(menu_file);
	
	menu_params.add(miLoadParamsURL = 
			new MenuItem("Load parameters from URL"));
	menu_params.add(miLoadParamsFile = 
			new MenuItem("Load parameters from file"));
	menu_params.add(miLoadParamsFile2 = 
			new MenuItem("Load parameters from file"));
	
	menu_help.add(miUsing = new MenuItem("Using the applet"));
	menu_help.add(miAbout = new MenuItem("About"));
	menubar.add(menu_help);

	// One AppMenuHandler is registered on every menu item and, below, on all three buttons.
	AppMenuHandler amh = new AppMenuHandler(this);
	miLoadURL.addActionListener(amh);
	miLoadFile.addActionListener(amh);
	miSave.addActionListener(amh);
	miLoadParamsURL.addActionListener(amh);
	miLoadParamsFile.addActionListener(amh);
	miLoadParamsFile2.addActionListener(amh);
	miUsing.addActionListener(amh);
	miAbout.addActionListener(amh);
	miExit.addActionListener(amh);
	
	// Initialize drawing environment
	setLayout(null);
	// With a null layout every component needs an explicit size and location; the constructor uses
	// a fixed width of 200, and updateGUI repeats the layout with the real frame width.
	final int FRAME_WIDTH = 200;
	// Initialize buttons
	run_button = new Button("Run");
	add(run_button);
	run_button.setSize(button_length, button_height);
	// Buttons are right-aligned: with a width of 200 the left edge is 200 - 10 - 100 = 90.
	run_button.setLocation(FRAME_WIDTH - offset - button_length, 
			    buttons_start);
	run_button.addActionListener(amh);

	step_button = new Button("Step");
	add(step_button);
	step_button.setSize(button_length, button_height);
	step_button.setLocation(FRAME_WIDTH - offset - button_length, 
				buttons_start + button_height + 20);
	step_button.addActionListener(amh);

	reset_button = new Button("Reset");
	add(reset_button);
	reset_button.setSize(button_length, button_height);
	reset_button.setLocation(FRAME_WIDTH - offset - button_length, 
				 buttons_start + 2*(button_height+20));
	reset_button.addActionListener(amh);
		
	// Initialize parameters
	final int BORDER_THICKNESS = 5;
	int current_elem_width;
	Dimension current_size;
	right_elems_width = 0;

	// 1. Stack controls vertically
	int current_height = 90;

	// Difference order
	param_orders = new Choice();
	param_orders.setFont(linux_font);
	// The entries appear in this order, so order is the selected index plus one.
	param_orders.add("  1"); param_orders.add("  2");
	param_orders.add("  3"); param_orders.add("  4");
	param_orders.add("  5");
	current_size = param_orders.getPreferredSize();
	current_elem_width = current_size.width;
	param_orders.setSize(current_size.width, current_size.height);
	param_orders.setLocation(FRAME_WIDTH - offset - current_elem_width, 
				 current_height);
	
	choice_label = new Label("Difference order: ", Label.LEFT);
	choice_label.setFont(linux_font);
	current_size = choice_label.getPreferredSize();
	choice_label.setSize(current_size.width, current_size.height);
	// Only the label's y is fixed now; its x waits until every row has been measured.
	int choice_label_y = current_height;
	choice_label.setBackground(Color.white);
	add(choice_label);

	// The row advances by the taller of the control and its label, then by a 10-pixel gap.
	if(param_orders.getPreferredSize().height > 
	   choice_label.getPreferredSize().height)
	    current_height += param_orders.getPreferredSize().height;
	else
	    current_height += choice_label.getPreferredSize().height;
	current_height += 10;

	// Keeps the widest row so all labels can later share one left edge.
	if(right_elems_width < param_orders.getPreferredSize().width +
	   choice_label.getPreferredSize().width+offset+BORDER_THICKNESS)
	    right_elems_width = (param_orders.getPreferredSize().width +
				 choice_label.getPreferredSize().width+
				 offset+BORDER_THICKNESS);

	add(param_orders);

	// Original length
	param_olength = new TextField("", 6);
	param_olength.setFont(linux_font);
	current_size = param_olength.getPreferredSize();
	current_elem_width = current_size.width;
	param_olength.setSize(current_size.width, current_size.height);
	param_olength.setLocation(FRAME_WIDTH - offset - current_elem_width, 
				  current_height);
	// Read-only, so the length is shown here but not typed in.
	param_olength.setEditable(false);
	add(param_olength);

	olength_label = new Label("Original length:", Label.LEFT);
	olength_label.setFont(linux_font);
	current_size = olength_label.getPreferredSize();
	int olength_label_y = current_height;
	olength_label.setSize(current_size.width, current_size.height);
	olength_label.setBackground(Color.white);
	add(olength_label);

	if(param_olength.getPreferredSize().height > 
	   olength_label.getPreferredSize().height)
	    current_height += param_olength.getPreferredSize().height;
	else
	    current_height += olength_label.getPreferredSize().height;
	current_height += 10;

	if(right_elems_width < param_olength.getPreferredSize().width +
	   olength_label.getPreferredSize().width+offset+BORDER_THICKNESS)
	    right_elems_width = (param_olength.getPreferredSize().width +
				olength_label.getPreferredSize().width+
				offset+BORDER_THICKNESS);

	// Upsampling ratio
	param_upsample = new TextField("", 6);
	param_upsample.setFont(linux_font);
	current_size = param_upsample.getPreferredSize();
	current_elem_width = current_size.width;
	param_upsample.setSize(current_size.width, current_size.height);
	param_upsample.setLocation(FRAME_WIDTH - offset - current_elem_width, 
				   current_height);
	add(param_upsample);

	upsample_label = new Label("Upsampling ratio:", Label.LEFT);
	upsample_label.setFont(linux_font);
	current_size = upsample_label.getPreferredSize();
	upsample_label.setSize(current_size.width, current_size.height);
	int upsample_label_y = current_height;
	upsample_label.setBackground(Color.white);
	add(upsample_label);

	if(param_upsample.getPreferredSize().height > 
	   upsample_label.getPreferredSize().height)
	    current_height += param_upsample.getPreferredSize().height;
	else
	    current_height += upsample_label.getPreferredSize().height;
	current_height += 10;
	
	if(right_elems_width < param_upsample.getPreferredSize().width +
	   upsample_label.getPreferredSize().width+offset+BORDER_THICKNESS)
	    right_elems_width = (param_upsample.getPreferredSize().width +
				 upsample_label.getPreferredSize().width+
				 offset+BORDER_THICKNESS);
	
	// Precision
	param_prc = new TextField("", 6);
	param_prc.setFont(linux_font);
	current_size = param_prc.getPreferredSize();
	current_elem_width = current_size.width;
	param_prc.setSize(current_size.width, current_size.height);
	param_prc.setLocation(FRAME_WIDTH - offset - current_elem_width, 
			      current_height);
	add(param_prc);

	prc_label = new Label("Precision:", Label.LEFT);
	prc_label.setFont(linux_font);
	current_size = prc_label.getPreferredSize();
	prc_label.setSize(current_size.width, current_size.height);
	int prc_label_y = current_height;
	prc_label.setBackground(Color.white);
	add(prc_label);

	// 2. Arrange controls horizontally
	choice_label.setLocation(FRAME_WIDTH - right_elems_width, 
				 choice_label_y);
	olength_label.setLocation(FRAME_WIDTH - right_elems_width, 
				  olength_label_y);
	upsample_label.setLocation(FRAME_WIDTH - right_elems_width, 
				   upsample_label_y);
	prc_label.setLocation(FRAME_WIDTH - right_elems_width, 
			      prc_label_y);


	params_label = new Label("Parameters:", Label.LEFT);
	params_label.setSize(70, 20);
	params_label.setLocation(FRAME_WIDTH - right_elems_width, 
				 70);
	params_label.setBackground(Color.white);
	add(params_label);

	addComponentListener(new AppFrameListener(this));

	// Initialize other stuff
	bInProgress = false;
	bLoaded = false;
	// With N and scale at 1, paint's xscale equals the plot width until real parameters arrive.
	order = 1; N=1; scale=1; precision = 1.0;
        frequency = 1;
	bInitialized = false;
	bResult = true;
    }

    // Start a calculation and schedule periodic repaints while it runs
    public void startCalculation()
    {
	bInProgress = true;

	System.out.println("WE ARE HERE:");
	System.out.println("N=");
	System.out.println(N);
	System.out.println("width="+getSize().width);
	// Create raw data
	double[] data = new double[N];
	for(int i=0; i<N; ++i)
	    data[i] = f(i);
	      
	// Allocate the engine
	engine = new ApproxEngine();
	engine.approxFrame = this;

	// A result of 1 means the engine found a constant solution; no iterations or timer are
	// started, and bInProgress is cleared at once.
	if(engine.initializeTask(N, data, scale, precision, order) == 1) {
	    new MessageDialog(this, "Solution calculated",
			   "The optimal solution is a " +
			   "constant function - no iterations are necessary").
		setVisible(true);
	    bInProgress = false;
	} else {
	    engine.initIterations();

	    delay = 1500;     // delay for 1.5 sec. 
	    
	    timer = new Timer();
	    timerTask = new CalculatingTask(this);
	    // First repaint after 1500 ms, then one every 1500 ms until the timer is cancelled.
	    timer.schedule(timerTask, delay, delay);
	}

	// Set in both branches, so paint draws the constant result as well as an iterated one.
	bInitialized = true;
	iteration_count = 0;
    } 

    // Initialize the engine using the parameters in the controls
    public int initEngine()
    {
	// N is read from the control first, so the data below and initializeTask use the same length.
	N = Integer.valueOf(param_olength.getText()).intValue();
	// Create raw data
	double[] data = new double[N];
	for(int i=0; i<N; ++i)
	    data[i] = f(i);
	      
	// Get all the parameters from the controls
	precision = Float.valueOf(param_prc.getText()).floatValue();
	order = param_orders.getSelectedIndex()+1;
	scale = Integer.valueOf(param_upsample.getText()).intValue();

	// Allocate the ApproxEngine
	engine = new ApproxEngine();
	engine.approxFrame = this;

	// Returns 1 for a constant solution and 0 when iterations are prepared; unlike
	// startCalculation, no timer is scheduled here.
	if(engine.initializeTask(N, data, scale, precision, order) == 1) {
	    new MessageDialog(this, "Solution calculated",
			   "The optimal solution is a " +
			   "constant function - no iterations are necessary").
		setVisible(true);
	    bInitialized = true;
	    iteration_count = 0;
	    return 1;
	} else {
	    engine.initIterations(); 
	    bInitialized = true;
	    iteration_count = 0;
	    return 0;
	}
    }

    /**
     * The parameter shadows the field, hence the this. The count is kept so paint can show it, and
     * Run and Step are enabled again; the repaint shows the finished fit.
     */
    public void reportCompletion(int iteration_count)
    {
	MessageDialog message_dialog = 
	    new MessageDialog(this, "Info", "Solution calculated in "+iteration_count+
			   " iterations");
	message_dialog.setVisible(true);
	run_button.setEnabled(true);
	step_button.setEnabled(true);
	this.iteration_count = iteration_count;
	repaint();
    }

    /**
     * Expects the timer created by startCalculation's iterative branch; cancel drops all pending
     * repaints.
     */
    public void stopCalculation()
    {
	timer.cancel();
	bInProgress = false;
    }

    // Returns sample i, or 0 outside the data
    double f(int i)
    {
	// For N = 4, f(3) is samples[3] while f(4) and f(-1) give 0.
	if(i>=0&&i<N)
	    return samples[i];
	else
	    return 0;
    }

    /**
     * Repeats the constructor's layout against the frame's current width, so buttons and controls
     * stay anchored to the right edge; it creates and adds no components.
     */
    public void updateGUI()
    {
	// Update buttons
	final int FRAME_WIDTH = this.getSize().width;
		
	run_button.setSize(button_length, button_height);
	run_button.setLocation(FRAME_WIDTH - 
			       offset - button_length, buttons_start);

	step_button.setSize(button_length, button_height);
	step_button.setLocation(FRAME_WIDTH - offset - button_length, 
				buttons_start + button_height + 20);

	reset_button.setSize(button_length, button_height);
	reset_button.setLocation(FRAME_WIDTH - offset - button_length, 
				 buttons_start + 2*(button_height+20));
		
	// Initialize parameters
	final int BORDER_THICKNESS = 5;
	int current_elem_width;
	Dimension current_size;
	// Reset so the widest row is measured again from scratch.
	right_elems_width = 0;

	// 1. Stack controls vertically
	int current_height = 90;

	// Difference order
	current_size = param_orders.getPreferredSize();
	current_elem_width = current_size.width;
	param_orders.setSize(current_size.width, current_size.height);
	param_orders.setLocation(FRAME_WIDTH - offset - current_elem_width, 
				 current_height);
			
	current_size = choice_label.getPreferredSize();
	choice_label.setSize(current_size.width, current_size.height);
	int choice_label_y = current_height;
			
	if(param_orders.getPreferredSize().height > 
	   choice_label.getPreferredSize().height)
	    current_height += param_orders.getPreferredSize().height;
	else
	    current_height += choice_label.getPreferredSize().height;
			
	current_height += 10;
			
	if(right_elems_width < param_orders.getPreferredSize().width +
	   choice_label.getPreferredSize().width+offset+BORDER_THICKNESS)
	    right_elems_width = (param_orders.getPreferredSize().width +
				 choice_label.getPreferredSize().width+
				 offset+BORDER_THICKNESS);
			
	current_size = param_olength.getPreferredSize();
	current_elem_width = current_size.width;
	param_olength.setSize(current_size.width, current_size.height);
	param_olength.setLocation(FRAME_WIDTH - offset - current_elem_width, 
				  current_height);
			
	current_size = olength_label.getPreferredSize();
	olength_label.setSize(current_size.width, current_size.height);
	int olength_label_y = current_height;
			
	if(param_olength.getPreferredSize().height > 
	   olength_label.getPreferredSize().height)
	    current_height += param_olength.getPreferredSize().height;
	else
	    current_height += olength_label.getPreferredSize().height;
			
	current_height += 10;
			
	if(right_elems_width < param_olength.getPreferredSize().width +
	   olength_label.getPreferredSize().width+offset+BORDER_THICKNESS)
	    right_elems_width = (param_olength.getPreferredSize().width +
				 olength_label.getPreferredSize().width+
				 offset+BORDER_THICKNESS);
			
	current_size = param_upsample.getPreferredSize();
	current_elem_width = current_size.width;
	param_upsample.setSize(current_size.width, current_size.height);
	param_upsample.setLocation(FRAME_WIDTH - offset - current_elem_width, 
				   current_height);
			
	current_size = upsample_label.getPreferredSize();
	upsample_label.setSize(current_size.width, current_size.height);
	int upsample_label_y = current_height;
			
	if(param_upsample.getPreferredSize().height > 
	   upsample_label.getPreferredSize().height)
	    current_height += param_upsample.getPreferredSize().height;
	else
	    current_height += upsample_label.getPreferredSize().height;
			
	current_height += 10;
			
	if(right_elems_width < param_upsample.getPreferredSize().width +
	   upsample_label.getPreferredSize().width+offset+BORDER_THICKNESS)
	    right_elems_width = (param_upsample.getPreferredSize().width +
				 upsample_label.getPreferredSize().width+
				 offset+BORDER_THICKNESS);
			
	current_size = param_prc.getPreferredSize();
	current_elem_width = current_size.width;
	param_prc.setSize(current_size.width, current_size.height);
	param_prc.setLocation(FRAME_WIDTH - offset - current_elem_width, 
			      current_height);
			
	current_size = prc_label.getPreferredSize();
	prc_label.setSize(current_size.width, current_size.height);
	int prc_label_y = current_height;

	// 2. Arrange controls horizontally
	choice_label.setLocation(FRAME_WIDTH - right_elems_width, 
				 choice_label_y);
	olength_label.setLocation(FRAME_WIDTH - right_elems_width, 
				  olength_label_y);
	upsample_label.setLocation(FRAME_WIDTH - right_elems_width, 
				   upsample_label_y);
	prc_label.setLocation(FRAME_WIDTH - right_elems_width, 
			      prc_label_y);
		
	params_label.setLocation(FRAME_WIDTH - right_elems_width, 
				 70);

	// Requests a redraw because the plot width depends on the right_elems_width just recomputed.
	repaint();
	System.out.println("Resizing...");
    }

    /**
     * Clears the frame, draws two grooved borders around the plot, then the approximation in
     * black, the samples in red and, when there is room, a status block.
     */
    public void paint(Graphics g) 
    {
	this.paint_counter++;

	// Erase the entire picture
	int width = getSize().width;
	int height = getSize().height;

	// The clip and fill cover the whole frame, so nothing from the previous frame survives.
	g.setClip(0, 0, width, height);

	g.setColor(Color.white);
	g.fillRect(0, 0, width, height);
	
	// The plot area leaves the control column plus 40 px on the right and 100 px at the bottom for
	// the status text.
	width = width - (right_elems_width+40);
	height = height - 100;

	// If the plot would be under 200 px either way, the frame stays blank white.
	if(width < 200) return;
	if(height < 200) return;

	// Draw boundaries
	g.setColor(Color.lightGray);
	// A 10-pixel grey bar with a white top edge and a black bottom edge forms the lower border.
	g.fillRect(0, height-10-5, width+20, 10);
	g.setColor(Color.white);
	g.drawLine(0, height-10-4, width+20, height-10-4);
	g.setColor(Color.black);
	g.drawLine(0, height-10+4, width+20, height-10+4);

	g.setColor(Color.lightGray);
	// The matching vertical groove sits just right of the plot and runs the full frame height.
	g.fillRect(width+20, 0, 10, getSize().height);
	g.setColor(Color.white);
	g.drawLine(width+20+1, 0, width+20+1, height-10-5);
	g.drawLine(width+20+1, height-10+5, width+20+1, getSize().height);
	g.setColor(Color.black);
	g.drawLine(width+20+10-1, 0, width+20+10-1, getSize().height);

	System.out.println("Width, height:"+width+", "+height);

	// h_2 is the baseline every stem starts from.
	int w_2 = width/2, h_2 = height/2;
	int i;

	// For example, a width of 600 with N 10 and scale 4 gives 15 pixels per grid index.
	xscale = ((double)width)/(N*scale);
	
	// Draw approximation
        if (!bInitialized) return;
        g.setColor(Color.black);
	// A value v is drawn at y = h_2 + 100 - (v - smin) * 160 / (smax - smin): smin lands 100 px
	// below the baseline and smax 60 px above it.
	for(i=0; i<engine.getLargeGridDim(); ++i)
	    {
		g.drawArc((int)(xscale*i)-2, 
			  (int)(h_2+100-(engine.getSolution(i,0)-smin)*
				((180.0-20.0)/
				(smax-smin)))-1, 
			  4, 4, 0, 360);
		// Stem from the baseline to the point, at the same x as the circle.
		g.drawLine((int)(xscale*i), h_2,
			   (int)(xscale*i),
			   (int)(h_2+100-(engine.getSolution(i,0)-smin)*
				 ((180.0-20.0)/
				 (smax-smin)))-1
			   );
	    }

	g.setColor(Color.red);
	// Draw samples
	double sample_scale = (double)width/engine.getNumPoints();
	for(i=0; i<engine.getNumPoints(); ++i)
	    {
		// A 7-pixel disc centred on the sample point.
		g.fillArc((int)(sample_scale*i)-3, 
			  (int)(h_2+100-(engine.getValue(i)-smin)*
				((180.0-20.0)/(smax-smin)))-3, 
			  7, 7, 0, 360);
		g.drawLine((int)(sample_scale*i), h_2,
			   (int)(sample_scale*i),
			   (int)(h_2+100-(engine.getValue(i)-smin)*
				 ((180.0-20.0)/
				 (smax-smin)))-1
			   );
		// Lines at x-1 and x+1 beside the centre stem make it three pixels wide.
		g.drawLine((int)(sample_scale*i)-1, h_2,
			   (int)(sample_scale*i)-1,
			   (int)(h_2+100-(engine.getValue(i)-smin)*
				 ((180.0-20.0)/
 				 (smax-smin)))-1
 			   );
 		g.drawLine((int)(sample_scale*i)+1, h_2,
 			   (int)(sample_scale*i)+1,
 			   (int)(h_2+100-(engine.getValue(i)-smin)*
 				 ((180.0-20.0)/
 				 (smax-smin)))-1
 			   );
 	    }
	
	// The status lines are drawn only when the plot is wider than 400 px, in the bottom margin at
	// 20-pixel spacing.
	if(width>400) {
	    g.setColor(Color.black);
	    g.setFont(font);
	    // The engine's deviation is the value shown as the current precision.
	    g.drawString("Current precision = "+engine.getDeviation(), 50, 
			 height+10);
	    g.drawString("Current regularization parameter = "+
			 engine.current_beta, 50, height+30);
	    g.drawString("Current iteration = "+iteration_count, 50, height+50);
	}
    }
}
