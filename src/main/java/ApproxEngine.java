/**
 * Smooths a periodic sample of num_points values onto a grid m times finer. It iterates on beta
 * until Phi(beta) reaches epsilon_active.
 */
class ApproxEngine implements Runnable
{
 public int num_points;         /* # of points on the grid */
 public int 		m; /* increasing factor */
 private double[]	Yvals;  /*sample to be approximated*/
 private double[]	FY_re;  /*Fourier(Y) (the 0th harmonic is in FY_re[0], FY_im[0]) */
 private double[]	FY_im;
 public double epsilon_crit; /* if epsilon_crit < epsilon_active then the trivial solution
                                (constant function) is returned. */
 public double epsilon_active; 
 private double[]   Solution;
 private boolean    bReady; //true if the initialization is complete
 public double[] mu;
 private double[][] rho_re; /*will be computed on initialization*/
 private double[][] rho_im; 
 public double[]     lambda; //will be computed as 1/rho_re[x][0]
 public int order; /*order of the spline*/
 public double current_beta; //current value of beta
 private double[]	X_re,X_im;  //current solution
 public boolean bHaveToIterate;
 final double Tolerance = 0.00001;
 public int finished_calculation;
 public volatile int running;

 public ApproxFrame approxFrame;

 public int getNumPoints()
 {
  return num_points;
 }

 public int getLargeGridDim()
 {
  // For example, 4 samples with m=3 give a 12-point output grid.
  return num_points*m;
 }

 public double getValue(int k)
 {
  // Indices at or past num_points clamp to the last sample.
  if (k>=num_points) 
   return Yvals[num_points-1];
  else
   return Yvals[k];
 }


 /**
  * Returns 1 when the sample's non-constant energy is already below depsilon; the solution is then
  * the constant mean and no iteration is needed. Returns 0 otherwise.
  */
 public int initializeTask (int Npts, double[] Y, int mIncease, double depsilon, int spline_order)

 {

  num_points = Npts;
  m = mIncease;
  order = spline_order;
  Yvals = new double[num_points];

  Solution = new double[num_points*m];
  mu = new double[num_points * m];
  X_re = new double[num_points * m];
  X_im = new double[num_points * m];
  rho_re = new double[num_points][m];
  rho_im = new double[num_points][m];
  lambda = new double[num_points];


  //Initializing mu's

  for (int i=0;i<num_points*m;i++)
   mu[i]= 2*(1-Math.cos(2*Math.PI*i/(num_points*m)));

  //computing rho(x,k)s
  for (int x=0;x<num_points;x++)
  {
   for (int k=0;k<m;k++)
   {

    double sum_re=0;
    double sum_im=0;

    for (int i=0;i<m;i++)
    {
     // exp(-order*log(mu)) is mu to the power -order. The sum runs over the m aliases x, x+N,
     // x+2N, and so on; with N=4 and m=3, x=1 uses mu[1], mu[5] and mu[9].
     sum_re+=Math.exp(-order*Math.log(mu[x+i*num_points]))*Math.cos(2*Math.PI*i*k/m);
     sum_im+=Math.exp(-order*Math.log(mu[x+i*num_points]))*Math.sin(2*Math.PI*i*k/m);
    }

    // Multiplies by the phase factor at angle 2*pi*x*k/(N*m), written as a complex rotation.
    rho_re[x][k] = sum_re*Math.cos(2*Math.PI*x*k/(num_points*m))-sum_im*Math.sin(2*Math.PI*x*k/(num_points*m));
    rho_im[x][k] = sum_re*Math.sin(2*Math.PI*x*k/(num_points*m))+sum_im*Math.cos(2*Math.PI*x*k/(num_points*m));

   }

   // mu[0] is 0, so row x=0 is never used. lambda[0] is fixed to 0, and Phi and computeSolution
   // start at k=1.
   if (x==0) lambda[x]=0;
   else
    lambda[x]=1/rho_re[x][0];
  }//for x=...

  bReady=false;

   //Calculating Ytilde and epsilon_crit
   for (int i=0;i<num_points;i++)
    this.Yvals[i]=Y[i];

   FY_re=new double[num_points];
   FY_im=new double[num_points];
   // Fourier uses +sin and no 1/N factor. iFourier divides by N, so the two are inverses of each
   // other.
   Fourier(num_points,this.Yvals,FY_re,FY_im);
   System.out.println("Yvals:\n");
   for (int i=0;i<num_points;i++)
    System.out.println(""+this.Yvals[i]+"\n");
   System.out.println("RE:\n");
   for (int i=0;i<num_points;i++)
    System.out.println(""+FY_re[i]+"\n");
   System.out.println("IM:\n");
   for (int i=0;i<num_points;i++)
    System.out.println(""+FY_im[i]+"\n");

   running=0;
   finished_calculation=0;

   this.epsilon_active=depsilon;

   this.epsilon_crit=0;
   // The sum skips the 0th harmonic, so it is the energy of the non-constant part, scaled by m/N.
   // For example, Y={0,1,0,1} with m=2 gives (0+4+0)*2/4 = 2.
   for (int i=1;i<num_points;i++)
   {

    this.epsilon_crit+=(FY_re[i]*FY_re[i]+FY_im[i]*FY_im[i]);

   }
   this.epsilon_crit*=m;
   this.epsilon_crit/=num_points;

   if (epsilon_crit<epsilon_active)
   {
    double avg=0;
    for (int i=0;i<num_points;i++) avg+=Yvals[i];
    avg/=num_points;
    for (int i=0;i<num_points*m;i++)
    {
     X_re[i]=avg;
     X_im[i]=0;
    }
    bReady=true;
    return 1;
   }

   return 0;

 }

 /////////////////////////////////////////////////////////////////
 public void run()
 {     
  //this routine is called when Run from the GUI menu is run.
  int steps=1;
  running=1;
  // steps counts every makeStep call, including the final one that returns 1.
  while (makeStep()!=1)
  {
   steps++;
  }
  finished_calculation=1;
  running=0;
  // This is called on the engine thread, not the GUI thread.
  approxFrame.reportCompletion(steps);
 }

 ////////////////////////////////////////////////////////////////
 private int Fourier(int N, double[] a, double[] a_re, double[] a_im)
 {

  for (int n=0;n<N;n++)
  {
   double stored_re=0;
   double stored_im=0;
   for (int i=0;i<N;i++)
   {
    stored_re+=Math.cos(2*Math.PI*n*i/N)*a[i];
    stored_im+=Math.sin(2*Math.PI*n*i/N)*a[i];
   } //for i

   a_re[n]=stored_re;
   a_im[n]=stored_im;

  } //for n

  return 0;
 }
 ///////////////////////////////////////////////////////
 private int iFourier(int N, double[] a_re, double[] a_im, double[] values_re, double[] values_im)

 {

  for (int i=0;i<N;i++)
  {
   double stored_re=0;
   double stored_im=0;
   for (int n=0;n<N;n++)
   {
    stored_re+=a_re[n]*Math.cos(2*Math.PI*n*i/N)-a_im[n]*Math.sin(2*Math.PI*n*i/N);
    stored_im+=a_re[n]*Math.sin(2*Math.PI*n*i/N)+a_im[n]*Math.cos(2*Math.PI*n*i/N);
   } //for n

   values_re[i]=stored_re/N;
   values_im[i]=stored_im/N;

  } //for i

  return 0;

 }

 //////////////////////////////////////////////
 /*this function returns
 <theta(beta),Ytilde>
 where <,> is the standard scalar product in l^2
 ||f||^2=\sum_{k\in G} |\tilde f_k|^2. */

 public double Phi(double beta)
 {

  double result=0;
  for (int k=1;k<num_points;k++)
  {
   // When every lambda_k is nonzero, Phi(0) equals epsilon_crit. Phi falls toward 0 as beta grows.
   result+=(FY_re[k]*FY_re[k]+FY_im[k]*FY_im[k])*lambda[k]*lambda[k]/((beta+lambda[k])*(beta+lambda[k]));
  }

  result*=(m);
  result/=num_points;

  return result;
 }

 ////////////////////////////////////
 /*returns phi'(beta)*/
 public double Phi_stroke(double beta)
 {
  double result=0;
  for (int k=1;k<num_points;k++)
  {
   result-=(FY_re[k]*FY_re[k]+FY_im[k]*FY_im[k])*2*lambda[k]*lambda[k]/((beta+lambda[k])*(beta+lambda[k])*(beta+lambda[k]));

  }

  result*=(m);
  result/=num_points;

  return result;
 }

 /////////////////////////////////////////////
 public int initIterations()
 {
  //initializes calculations after the components \tilde Y_k are calculated and epsilon_active and epsilon_crit are calculated as well.

  current_beta=0;

  computeSolution();

  return 0;
 }

 public double getDeviation()
 {
  return Phi(current_beta);
 }

 public int makeStep()
 {
  double step;

  double val=Phi(current_beta);
  // val is taken before beta moves. The stop test below judges the previous beta, while X reflects
  // the new one.
  double prop=1-Math.sqrt(val/epsilon_active);

  step=2*(val/Phi_stroke(current_beta))*prop;
  current_beta+=step;

  System.out.println("val="+val + "\n");

  computeSolution();
  if (Math.abs(val-epsilon_active)<Tolerance)
   return 1;
  else
  {
   System.out.println(Math.abs(val-epsilon_active));
   return 0;
  }
 }

 ////////////////////////////////////////////////////////////////////////
 private int computeSolution()
 {
  //computes the solution corresponding to the current beta and sets the
  //corresponding variables X_re[], X_im[]
  double[] temp_re, temp_im; //coordinates of the first FFT
  double[] temp2_re, temp2_im;  //coordinates of the second FFT
  double[] theta_re, theta_im; //coordinates before the first FFT


  theta_re = new double[num_points];
  theta_im = new double[num_points];
  temp_re = new double[num_points];
  temp_im = new double[num_points];
  temp2_re = new double[num_points];
  temp2_im = new double[num_points];

  //computing beta-dependent coeffs \theta_k
  //NOTE! there's no check for too large ks at this stage
  //the error should be detected earlier

  for (int k=1;k<num_points;k++)
  {
   // theta_k = Y_k*lambda_k*beta/(beta+lambda_k), written with lambda_k/beta.
   theta_re[k] = FY_re[k]*lambda[k]/(1+lambda[k]/current_beta);
   theta_im[k] = FY_im[k]*lambda[k]/(1+lambda[k]/current_beta);
  }


  //we have to perform DFTs on the supergrid
  for (int s=0;s<m;s++) //s is the offset on the supergrid
  {
   // The 0th harmonic is copied unscaled, so the sample mean is kept at every offset.
   temp_re[0]=FY_re[0];
   temp_im[0]=FY_im[0];
   for (int k=1;k<num_points;k++)
   {
    temp_re[k]=theta_re[k]*rho_re[k][s]-theta_im[k]*rho_im[k][s];	    
    temp_im[k]=theta_im[k]*rho_re[k][s]+theta_re[k]*rho_im[k][s];
   }

   iFourier(num_points,temp_re,temp_im,temp2_re,temp2_im);

   for (int i=0;i<num_points;i++)
   {
    // Offset s fills every m-th fine-grid point. With m=3, s=1 fills indices 1, 4, 7, and so on.
    X_re[s+i*m]=temp2_re[i];
    X_im[s+i*m]=temp2_im[i];	   
   }

  }

  return 0;
 }

 ///////////////
 public double getSolution (int x, int type)
 {
  if (x>=num_points*m) return 0;
  // Reads during a run return 0 rather than values that are partly updated.
  if (running==1) return 0;//this is needed so that we don't fetch data from a 'running' calculation

  if (type==0)	
  {    
   if (x==0)
    return X_re[0];
   // Real values are read in reversed order with index 0 fixed. With N*m=12, x=1 reads X_re[11].
   return X_re[num_points*m-x];
  }
  else
   return X_im[num_points*m-1-x];
 }
}
