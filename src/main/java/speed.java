/*
 * Runs a full-screen timing test that builds the Dirichlet (Voronoi) tiles of 6,000 random points,
 * then reports the elapsed time and statistics on neighbour distances and tile areas. The
 * constructor gathers system details for a status strip, makes the back-buffer images and starts a
 * worker thread. Keys then drive a state number in flag that both run() and paint() read and
 * change. run() makes the points and, for each inner point, finds its nearest neighbours,
 * intersects their perpendicular bisectors with four box sides to get the tile corners, sorts the
 * corners by angle and sums the areas; it hands each edge to paint() through q and the edge
 * end-point fields. Nearly every working value, loop counters included, is an instance field
 * shared by these methods, so helpers such as solver() and decimals() overwrite fields like x1,
 * xs1 and j that other code also uses. The class also holds help and palette windows, slide-title
 * drawing and pixel filters that work on the smallpic buffer.
 */
import com.sun.management.OperatingSystemMXBean;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.image.BufferedImage;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.lang.management.ManagementFactory;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;

import javax.swing.JApplet;
import javax.swing.JFrame;

/**
 * Serves as the window, the listener for each input it handles and the worker body. The worker
 * thread and the event thread share its fields with no locks and coordinate only through flag and
 * the q hand-off.
 */
public class speed
      extends JFrame
      implements WindowListener, KeyListener, MouseListener,
      MouseMotionListener, ItemListener, ActionListener,
      Runnable
{
   /**
    * Coefficients of the lines a*X + b*Y + c = 0 that bound one tile, indexed from 1. Slots 1..pc
    * hold bisectors between the seed and its neighbours and pc+1..pc+4 hold the box sides, so 40
    * slots fit pc up to 35.
    */
   double[] a = new double[40];
   double aq;
   double av;
   /**
    * Line through the seed and each candidate corner, as aaa*X + bb*Y + cc = 0. The 742 slots hold
    * the pairwise intersections of up to 39 lines, 39*38/2 = 741, indexed from 1.
    */
   double[] aaa = new double[742];
   double ak;
   double[] an = new double[40];
   /**
    * Running sum of each inner point's nearest-neighbour distance; an2 sums the squares, for the
    * mean and s.d. shown by paint case 4.
    */
   double an1;
   double an2;
   double[] area = new double[40];
   /**
    * Running sum of tile areas; ava2 sums their squares.
    */
   double ava;
   double ava2;
   double[] ax = new double[40];
   double[] ay = new double[40];
   double[] b = new double[40];
   int b1;
   double[] bb = new double[742];
   /**
    * Width of the border strip; points this close to any side of the xa by ya box are left out of
    * the tiles and statistics.
    */
   double bd;
   double bq;
   String javaversion;
   double[] c = new double[40];
   double[] cc = new double[742];
   /**
    * Distance tolerance, set in run() to one millionth of the longer box side; it separates
    * coordinates and matches corners.
    */
   double cf;
   int ch;
   double cl;
   double cq;
   double cs;
   double cv;
   int offset;
   String displaytext = "";
   double dn;
   int pok;
   /**
    * Index of the point whose tile is being built; it runs from 1 to np.
    */
   int f;
   int fstime;
   int good;
   /**
    * Current half-width of the square searched for neighbours; it grows by js until enough points
    * fall inside, then resets to js.
    */
   double j1;
   double js;
   double le;
   int linew;
   /**
    * Indices of the points found in the search square, from slot 1; after sorting, slot 1 is the
    * nearest.
    */
   int[] mm = new int[6001];
   double mp;
   double mval;
   double mxx;
   double mxu;
   double mxl;
   int n;
   int nc;
   int numint;
   int pe;
   double pi;
   int pic;
   double r;
   int size;
   int slen;
   int stroke;
   /**
    * Distances from the seed to the points listed in mm, sorted ascending together with mm.
    */
   double[] t = new double[6001];
   int t1;
   int ts;
   double tvarb;
   double[] tx = new double[40];
   double[] ty = new double[40];
   int vc;
   int vsm;
   /**
    * World coordinates of the random points, indexed 1..np; slot 0 is not used.
    */
   double[] x = new double[6001];
   double xa;
   double xaxis;
   double xh;
   /**
    * Corners of the current tile, from slot 1. The list ends at the first slot whose x is 0.0, so
    * it is zeroed again after each tile.
    */
   double[] xss = new double[40];
   double xs1;
   /**
    * Candidate corners, one for each non-parallel pair of tile lines; yy holds their y values.
    */
   double[] xxx = new double[742];
   double[] y = new double[6001];
   double ya;
   double yaxis;
   double yh;
   double[] yss = new double[40];
   double ys1;
   double[] yy = new double[742];
   int z;
   int zt;

   /**
    * Hands repaints straight to paint, which either copies the whole back buffer or draws a single
    * edge, depending on flag.
    */
   public final void
   update(Graphics g)
   {
      paint(g);
   }

   /**
    * Sets up the full-screen frame and the status text, then starts the worker. Every field that
    * paint() needs must be set before setVisible, and the images must exist before the worker can
    * ask for a repaint.
    */
   public speed()
   {
      addMouseListener( this );
      addMouseMotionListener(this);
      addKeyListener( this );
      addWindowListener(this);
      getContentPane().setLayout(new FlowLayout(FlowLayout.LEFT));
      setBackground(new Color(255,255,255));
      
      dialog = new FileDialog(this, "Open source directory...");
      dialog1 = new FileDialog(this, "Open target directory...");
      dialog2 = new FileDialog(this, "Save in target directory...");

       // gets screen size not window size
       tool = Toolkit.getDefaultToolkit();
       scnwidth = tool.getScreenSize().width;
       scnheight = tool.getScreenSize().height;
       
       // A 36-pixel status strip at the bottom; the drawing area is the screen height minus this.
       statusheight =36;
       temp = System.getProperty("os.name");
       note = "     "+temp+"  OS      ";
       temp = System.getProperty("java.version");
       javaversion = temp;
          note = note+temp+" Java Runtime Version ";
       temp = System.getProperty("java.vendor");
       note = note+"from "+temp;
          String bits = System.getProperty("sun.arch.data.model");
          note = note+"  ("+bits+"-bit version)";
       File file = new File("/");
       // Total bytes of the file system that holds the root path; File returns 0 when this cannot
       // be read.
       long hd=file.getTotalSpace();
       String user = System.getProperty("user.name");
               // gets physical memory size in bytes
               // com.sun is specifying com.sun.management package described in javadocs
               OperatingSystemMXBean operatingSystemMXBean = 
               (OperatingSystemMXBean)
               ManagementFactory.getOperatingSystemMXBean();
               long pmemory = operatingSystemMXBean.getTotalPhysicalMemorySize();
       // Above 950,000,000,000 bytes the size is shown as 1 TeraByte; otherwise it is shown in
       // decimal megabytes, e.g. 500,107,862,016 gives 500107.
       if (hd > 950000000000L)
                     temp = " 1 TeraByte";
           else temp = " "+hd/1000000L+" MegaBytes";
           note = note+"  Hard Disk Size = "+temp;
      
      // Integer division in decimal units, so 16,000,000,000 bytes shows as 16 GigaBytes and any
      // part below a whole unit is dropped.
      if (pmemory < 9500000L)
                     temp = " "+pmemory/1000000L+" MegaBytes";
           else temp = " "+pmemory/1000000000L+" GigaBytes";
            note = note+"  RAM Size = "+temp;
       note = note+"  User Name = "+user;
       
       showstatus = "";
       showstatus1 = note;
            
       // Pixel size of the drawing area; scalexy() and paint() map world coordinates into it.
       xwidth = scnwidth;
       ywidth = scnheight - statusheight;
       setForeground(new Color(0,0,0));

       xsim=xwidth;
       ysim=ywidth;
        
       sounds = 1;
       target = 0;
       sharper = 0;

       desx1 = 300;
       desy1 = 100;
       desx2 = 150;
       desy2 = 150;
          
       sourcex1 = 0;
       sourcey1 = 0;
       sourcex2 = xwidth;
       sourcey2 = ywidth;
       conver = 118.1102;
       cpixcm = xwidth / 6.5;
       black = 0.0;
          
       
       // Swing accepts setUndecorated only while the frame is not yet displayable, so it has to
       // come before setVisible.
       setUndecorated(true); // take the top bar off JFrame
       setBounds(0,0,scnwidth,scnheight);
       setVisible(true);
      
       // Component.createImage gives null until the frame is displayable, which is why this comes
       // after setVisible. An OutOfMemoryError is caught here and leaves the images null.
       try
      {
          offscreenImg = createImage(scnwidth,scnheight);  // need this  
          smallpic = createImage(scnwidth,scnheight);  // need this
       }
      catch(java.lang.OutOfMemoryError e) //
       { }
       
       // Off-screen strip for the status lines; paint copies it to y = ywidth on the back buffer.
       statusImage = createImage(xwidth,statusheight);

      // These three Graphics objects are set before the worker starts; paint() tests scrsmallg,
      // the last of them, to know that the buffers are ready.
      offscreenG = offscreenImg.getGraphics(); // need this
        
      offscn = smallpic.getGraphics(); // need this bitmap only

      scrsmallg = statusImage.getGraphics(); //

       
      // The worker starts in state 0 and only repaints until Enter sets flag to 1.
      runner = new Thread(this);
      runner.start();
           
      print = 0;
      flag=0;
      pc=0;
      nrgb=255;
      numformats = 4;
      cformatn = 2;
         
      setCursor( Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR) );
        
      columns = 10;
      mark = 0.0;
      tog = 0;
      jump = 0;
      sd = 45.0;
      stx = 50;
      sty = 50;
      mxx = 400.0;
      mxxa = 700;
      myy = 150;
      rmean = 650;
      gmean = 550;
      bmean = 450;
      lowx1 = 380.0;
      highx1 = 780.0;
      fontht = 10;
      fontvs = 10;
      graphsize = 1;
      // Horizontal scale for a 400-pixel width over the 380..780 range: 400/400 = 1.0.
      scx = mxx / (highx1 - lowx1);
      halfrange = 5.0;
        lastlowx=0;
        lastlowy=0;
        lastxdif=0;
        lastydif=0;
             zdg = 0.0174533; // one degree in radians

        delayy=0;
        showit = 0;
        format = 1;
        statistic = 3;
        load1 = 0;
        load2 = 0;
        pi = 3.1415926;
        circ = 150;
        count = 6;
        lowcolor = 100;
        highcolor = 255;
        
          xscale = xwidth;
          yscale = ywidth;
        nline = 1;
        pathtofile = "";
        pathtotarget = "";
        sourcefile = "";
         ncolor[0] = "R= "; 
         ncolor[1] = "G= "; 
         ncolor[2] = "B= "; 
         ncolor[3] = "Lum.= "; 
        j=0;
        temp ="";
        temp1 = "256";
        cflag=0;
        reduced=0;
        showeditor=0;
        ired=5;
        igreen=5;
        iblue=5;
        // A factor of 1.0 leaves contrast() output equal to its input.
        contrastpercent = 1.0;
        // iyl is the pixel row of world y = 0, so world points are drawn upward from the bottom of
        // the drawing area; xl and yl are the pixel extents used by scalexy().
        iyl = ywidth;
         xl = xwidth;
         yl = ywidth;
        yline = 16;
        le=2.0;
        by = 18;
        
   } // end of speed

   public void actionPerformed(ActionEvent e)
   {
       } // end of actionPerformed()


    /**
     * Builds a borderless help window whose text depends on help (1 to 4). It lays the text out
     * with markers: '*' ends a paragraph, '^' ends a line, and otherwise the line breaks at the
     * first space after textareawidth characters. The Close button registers this class as its
     * listener.
     */
    public void createWindowHelp()
   {
         cflag=1;
         w1 = new Window(this);
         w1.setBounds(50,scnheight/10,600,300);
          w1.setLayout(new FlowLayout());
          textareaheight=16;
          textareawidth=70;
          notesArea = new TextArea(textareaheight, textareawidth);
           notesArea.setFont(new Font("Helvetica", Font.PLAIN,12));
           note = "";
                 // Case 1 gives key help and appends live heap figures; cases 3 and 4 start note
                 // afresh instead of appending.
                 if (help == 1)
                 {
                    w1.setBackground(new Color(180,180,180));
                 note = note+
                 "Viewer of images in any directory with .jpg, .gif, and .png images*";
          note = note+
                 "Press [1] to open a file dialog window that will allow browsing to a directory with source images.*";
         note = note+
                 "Browse to appropriate directory and click any file seen and then [Open].^";
         note = note+
                 "You will get a scolling function that displays each image.";
         note = note+
                 "Press [2] to open a file dialog window that will allow browsing to a directory with at least one file.";
         note = note+
                 " You then open this file to set the target directory where files will be saved.*";
            note = note+
                 "Press [3] to re-load the images list for the source directory if you have been using [4].^";
         note = note+
                 "Press [4] to list the images in the target directory (normally use ppt_j for this).*";
         note = note+
                 " Use the Up/Down arrow keys to scroll (also Page Up/Page Down) images in your list.*";
         note = note+
                 "Press [Delete] [Insert] to crop/expand image about 2% on all borders, can do repeatedly but do first.^";
         note = note+
                 "Press [spacebar] to sharpen the images or [5] to sharpen more, [spacebar] again toggles back to original, also [6] does this.^";
         note = note+
                 "Press [R], [G], or [B] to increase red, green, or blue in image, [Backspace] to toggel decrease.^";
         note = note+
                 "Press [F9] or [F10] to decrease/increase contrast, press [Delete] or [Insert] to re-start.^";
         note = note+
                 "Press [Enter] to begin the saving of image (.jpg) in the target directory on disk.";
         note = note+
                 " You may add or remove images from any directory at any time outside ";
         note = note+
                 "the program (or delete in file dialog window) and then open the directory again to update your list.*";
          note = note+
                 "Press [F1] for these notes.*";
         note = note+
                 "Press [Esc] to Exit the program.*";
         note = note+
                 "If you have saved all images in target directory as 1024 x 768 and later want to save them in higher resolution,";
         note = note+
                 " then go to control panel and set screen display to, e.g., 1600 x 1200 then restart speed.*";
         note = note+
                 "Press [F5] after setting up target directory and if file pptimages.dir is made already by ppt_j, then ";
         note = note+
                 "you can open pptimages.dir and go anywhere (but start at 1 and go to end) and load images from appropriate ";
         note = note+
                 "directories (assuming they still exist and files are present) do sharpen etc. and then save and replace.*";
         // A collection runs first so that the used and free figures are current; each is in
         // binary megabytes (bytes / 1048576), so 268,435,456 bytes shows as 256 MB.
         runt.gc();
       totalmemory = runt.totalMemory();
          freememory = runt.freeMemory();
             xz1 = (int)(totalmemory/1048576);
         note = note+" Java Memory = "+xz1+" MB;";
       xz1 = (int)((totalmemory - freememory)/1048576);
                 note = note+" USED = "+xz1+" MB;";
                 xz1 = (int)(freememory/1048576);
                 note = note+" Free = "+xz1+" MB*";
                 note = note+" (c) 2008 by Pat Example";
                 }
         // Case 2 describes the comma-separated slide line that drawtitle() reads into attr.
         if (help == 2)
         {
                  w1.setBackground(new Color(180,180,180));         
               note = note+
                   "Formating commands are in the following order (you can not edit the image's name even if it looks like you can)*";
         note = note+
                "text of image name (Image.jpg)^number (display length in seconds)^text (Title of slide)^number (font size 20,22,...70)";
         note = note+
                 "^text (red, green, blue, cyan, yellow, violet, orange, white, or black; and for darker colors: ruby, grass, navy, sky, gold, purple, and brown)^";
         note = note+
                 "number (X pixel position) or text ('line 1' to 'line 20')^";
         note = note+
                 "number (Y pixel position) or text ('L', 'C', or 'R' for left, center, or right)^number (delay in seconds before show title)*";
         note = note+
                 "DSCN0034.jpg,8,Mexican Hat - Utah,44,yellow,line 3,C,5*";
         note = note+
                 "Image file,8 sec. display, Title: Mexican Hat - Utah, font 44, yellow, placed on line 3, centered, delay of 5 sec. before display of title*";
         }
         if (help == 3) {
                  w1.setBackground(new Color(200,200,100));        
               note = "Luminosity: How do we convert RGB color components into a grayscale (black and white shades)?*";
               note = note+
                   " Humans see green as a brighter or more luminous shade than red when both are presented at"; 
               }
               if (help == 4)
               {
                  w1.setBackground(new Color(180,180,180));               
            note = "A Postscript file, rgbhs.ps, will be made each time this option is exercised.";
                  note = note+
                  " The file can be loaded into Adobe Acrobat Professional 6.0 and later that can make PDF files from .ps files.";
                    note = note+
                  " You can convert PDF files to JPG in Adobe Acrobat and to TIFF in other software for publication purposes.";
               }
             // i counts characters since the last break and min marks where the pending text
             // starts; k walks through note one character at a time.
             mynotes="";
          i=0;
        min=0;
        k=0; 
          while(k < note.length())
          {
          sa = note.substring(k,k+1);
                 i = i + 1;  
          // A break at a space keeps that space at the end of the line. Example with a width of
          // 70: the first space after the 71st character since the last break ends the line.
          if(sa.equals(" ") && i>textareawidth)
           {
            mynotes = mynotes+note.substring(min,k+1)+"\n"; // wrap at a space
              min = k+1;
           i = 0;
        }
           // The marker character itself is not copied, since the substring ends before k.
           if(sa.equals("*"))
           {
            mynotes = mynotes+note.substring(min,k)+"\n\n"; // paragraph break
              min = k+1;
            i = 0;
           }
           if(sa.equals("^"))
           {
            mynotes = mynotes+note.substring(min,k)+"\n"; // single line break
             min = k+1;
           i = 0;
           }
           k=k+1;
           } // end while
           // Whatever follows the last break is appended; a note that ends exactly on a marker
           // leaves i at 0 and adds nothing.
           if (i > 0) {mynotes = mynotes+note.substring(min,k);}
          notesArea.setText(mynotes);
       notesArea.setEditable(false);
         w1.add(notesArea);
         Close = new Button("Close");
         
         Close.addActionListener(this);
         w1.add(Close);
          w1.setVisible(true);
   } // end of createWindowHelp()
   

   /**
    * Opens a fixed window that shows each colour name drawtitle() accepts, on a panel of that same
    * RGB value, with white text on the dark ones. xflag records that the window has been made.
    */
   public void createWindowColors()
   {
         xflag=1;
         w3 = new Window(this);
          w3.setBounds(680,scnheight/10,190,270);
           w3.setLayout(new FlowLayout(FlowLayout.LEFT));
            w3.setBackground(new Color(200,200,200));        
          Panel p1 = new Panel();
           p1.setBackground(new Color(255,0,0));
           lb2 = new Label("red");
           lb2.setFont(new Font("Helvetica", Font.BOLD,12));
           lb2.setAlignment(Label.CENTER);
            p1.add(lb2);
            w3.add(p1);
           Panel p2 = new Panel();
            p2.setBackground(new Color(0,255,0));
           lb3 = new Label("green");
           lb3.setFont(new Font("Helvetica",Font.BOLD,12));
           lb3.setAlignment(Label.CENTER);
            p2.add(lb3);
            w3.add(p2);
               
           Panel p3 = new Panel();
            p3.setBackground(new Color(0,0,255));
           lb4 = new Label("blue");
           lb4.setFont(new Font("Helvetica",Font.BOLD,12));
           lb4.setAlignment(Label.CENTER);
            p3.add(lb4);
            w3.add(p3);
         
           Panel p4 = new Panel();
            p4.setBackground(new Color(255,255,0));
           lb5 = new Label("yellow");
           lb5.setFont(new Font("Helvetica",Font.BOLD,12));
           lb5.setAlignment(Label.CENTER);
            p4.add(lb5);
            w3.add(p4);
         
           Panel p5 = new Panel();
            p5.setBackground(new Color(255,0,255));
           lb6 = new Label("violet");
           lb6.setFont(new Font("Helvetica",Font.BOLD,12));
           lb6.setAlignment(Label.CENTER);
            p5.add(lb6);
            w3.add(p5);
         
           Panel p6 = new Panel();
            p6.setBackground(new Color(0,255,255));
           lb7 = new Label("sky");
           lb7.setFont(new Font("Helvetica",Font.BOLD,12));
           lb7.setAlignment(Label.CENTER);
            p6.add(lb7);
            w3.add(p6);
         
           Panel p7 = new Panel();
            p7.setBackground(new Color(255,255,255));
           lb8 = new Label("white");
           lb8.setFont(new Font("Helvetica",Font.BOLD,12));
           lb8.setAlignment(Label.CENTER);
            p7.add(lb8);
            w3.add(p7);
         
           Panel p8 = new Panel();
            p8.setBackground(new Color(0,0,0));
            p8.setForeground(new Color(255,255,255));
           lb9 = new Label("black");
           lb9.setFont(new Font("Helvetica",Font.BOLD,12));
           lb9.setAlignment(Label.CENTER);
            p8.add(lb9);
            w3.add(p8);
         
           Panel p9 = new Panel();
            p9.setBackground(new Color(255,160,0));
            p9.setForeground(new Color(0,0,0));
           lb10 = new Label("orange");
           lb10.setFont(new Font("Helvetica",Font.BOLD,12));
           lb10.setAlignment(Label.CENTER);
            p9.add(lb10);
            w3.add(p9);
         
           Panel p10 = new Panel();
            p10.setBackground(new Color(180,0,50));
            p10.setForeground(new Color(0,0,0));
           lb11 = new Label("rust");
           lb11.setFont(new Font("Helvetica",Font.BOLD,12));
           lb11.setAlignment(Label.CENTER);
            p10.add(lb11);
            w3.add(p10);
         
           Panel p11 = new Panel();
            p11.setBackground(new Color(0,120,0));
            p11.setForeground(new Color(255,255,255));
           lb12 = new Label("grass");
           lb12.setFont(new Font("Helvetica",Font.BOLD,12));
           lb12.setAlignment(Label.CENTER);
            p11.add(lb12);
            w3.add(p11);
         
           Panel p12 = new Panel();
            p12.setBackground(new Color(190,160,50));
            p12.setForeground(new Color(0,0,0));
           lb13 = new Label("wheat");
           lb13.setFont(new Font("Helvetica",Font.BOLD,12));
           lb13.setAlignment(Label.CENTER);
            p12.add(lb13);
            w3.add(p12);
         
           Panel p13 = new Panel();
            p13.setBackground(new Color(0,160,160));
            p13.setForeground(new Color(0,0,0));
           lb14 = new Label("cyan");
           lb14.setFont(new Font("Helvetica",Font.BOLD,12));
           lb14.setAlignment(Label.CENTER);
            p13.add(lb14);
            w3.add(p13);
         
           Panel p14 = new Panel();
            p14.setBackground(new Color(160,0,160));
            p14.setForeground(new Color(255,255,255));
           lb15 = new Label("purple");
           lb15.setFont(new Font("Helvetica",Font.BOLD,12));
           lb15.setAlignment(Label.CENTER);
            p14.add(lb15);
            w3.add(p14);
         
           Panel p15 = new Panel();
            p15.setBackground(new Color(120,50,0));
            p15.setForeground(new Color(255,255,255));
           lb16 = new Label("brown");
           lb16.setFont(new Font("Helvetica",Font.BOLD,12));
           lb16.setAlignment(Label.CENTER);
            p15.add(lb16);
            w3.add(p15);
         
           Panel p16 = new Panel();
            p16.setBackground(new Color(0,0,140));
            p16.setForeground(new Color(255,255,255));
           lb17 = new Label("navy");
           lb17.setFont(new Font("Helvetica",Font.BOLD,12));
           lb17.setAlignment(Label.CENTER);
            p16.add(lb17);
            w3.add(p16);
         
           Panel p17 = new Panel();
            p17.setBackground(new Color(180,180,180));
            p17.setForeground(new Color(0,0,0));
           lb18 = new Label("gray");
           lb18.setFont(new Font("Helvetica",Font.BOLD,12));
           lb18.setAlignment(Label.CENTER);
            p17.add(lb18);
            w3.add(p17);
         
           Panel p18 = new Panel();
            p18.setBackground(new Color(220,0,150));
            p18.setForeground(new Color(0,0,0));
           lb19 = new Label("pink");
           lb19.setFont(new Font("Helvetica",Font.BOLD,12));
           lb19.setAlignment(Label.CENTER);
            p18.add(lb19);
            w3.add(p18);
         
           Panel p19 = new Panel();
            p19.setBackground(new Color(80,80,80));
            p19.setForeground(new Color(255,255,255));
           lb20 = new Label("coal");
           lb20.setFont(new Font("Helvetica",Font.BOLD,12));
           lb20.setAlignment(Label.CENTER);
            p19.add(lb20);
            w3.add(p19);
         
           // This button registers the same listener as the help Close button.
           ExitColors = new Button("Exit Colors");
           ExitColors.addActionListener(this);
            w3.add(ExitColors);
         
            w3.setVisible(true);
   }
   
   public void keyTyped(KeyEvent e) { 
         }

    /**
     * Consuming the event keeps the frame from acting on the key further after processKeys has
     * handled it.
     */
    public void keyPressed(KeyEvent evt)
    { processKeys(evt);  
        evt.consume(); // see KeyEvent methods
   }
    public void keyReleased(KeyEvent e) { }

    /**
     * Only two keys act. Esc quits at once, and Enter starts a run, but only from the start screen
     * (flag 0) or from the results (flag 5), so a test that is already under way ignores it.
     */
    public void processKeys(KeyEvent evt)
    {
       // The program exits at once without waiting for the worker.
       if (evt.getKeyCode()==KeyEvent.VK_ESCAPE) // ESC escape
       {       
          lastkey = "ESCAPE";
          isrunning = false;
          System.exit(0);
       }

       if ((flag==0 || flag==5)&& evt.getKeyCode()==KeyEvent.VK_ENTER) // RETURN key
       {
          lastkey = "ENTER";
          // The worker sees flag 1 on its next pass and moves on to point generation.
          flag = 1;         
       }
    } 
   
   /**
    * Closing the window ends the process the same way Esc does.
    */
   public void windowClosing(WindowEvent e)
    {
      isrunning = false;
       System.exit(0);
    } // end windowClosing   
   public void windowClosed(WindowEvent e) { ; }   
   public void windowOpened(WindowEvent e) { ; }   
   public void windowIconified(WindowEvent e) { ; }   
   public void windowDeiconified(WindowEvent e) { ; }   
   public void windowActivated(WindowEvent e) { ; }   
   public void windowDeactivated(WindowEvent e) { ; }   

   public void mousePressed(MouseEvent e) { } // to be overriden

   public void mouseReleased(MouseEvent e) { } // to be overriden

   public void mouseEntered(MouseEvent e)
   {
         e.consume();
   }

   public void mouseExited(MouseEvent e) { }

   public void mouseClicked(MouseEvent e) { }// to be overriden
   public void mouseMoved(MouseEvent e)  
   { 
    
   }

   public void mouseDragged(MouseEvent e) { }// to be overriden

   /**
    * Plays the click sound and keeps the label of the box that changed in temp1.
    */
   public void itemStateChanged(ItemEvent e)
   {
      playsoundfile("lt-drip.au");
      temp1 = ((Checkbox)e.getItemSelectable()).getLabel();

      }   

   /**
    * Everything happens in the constructor and in the thread it starts; main returns at once.
    */
   public static void main(String[] args)
   {
    new speed();
   } // end main of class speed

   /**
    * Set by run() before the first status text is built; createWindowHelp() also reads heap
    * figures through it.
    */
   Runtime runt;
   Toolkit tool;
   String showstatus;
   String showstatus1;
   TextArea filenotes;
   TextField rmul;
   TextField gmul;
   TextField bmul;
          int numformats;
          int cformatn;
   TextArea pptlines;
   TextField numline;
   TextField editline;
   String bigstring;
   String linestring;
   BufferedImage bufferedImage;
   String filenotes1;
   String filenotes2;
   double conver;
   double black;
      /**
       * PostScript lines for printpostscript(), written from slot 1 up to print.
       */
      String[] ps = new String[50];
   String ca;
   int sum1;
   int sum2;
   int print;
   int barwidth;
   int binsiz;
   int format;
   int statistic;
   int load1;
   int load2;
   int showfile;
   int showit;
   int[] posx1 = new int[4];
   int[] posy1 = new int[4];
   int help;
   int helpc;
   int fill;
   int target;
   double rfactor;
   double gfactor;
   double bfactor;
     int ex;
      int ey;
      int spd;
      int sfont;
      int rotate;
      double jx; 
      int showeditor;
      int nline;
   int tnline;
   int nlist;
   int tnlist;
      int reduced;
   /**
    * Set by paint case 2 when the test frame is drawn; case 4 measures the elapsed time from it,
    * and drawtitle() adds its offsets to it.
    */
   long startingTime;
        /**
         * Moment after which slide state 6 falls back to state 5.
         */
        long displayTime;
      /**
       * Moment after which slide state 6 starts drawing the title.
       */
      long delayTitleTime;
        long currentTime;
      double john;
      
      double rvx;
        double avx;
        double bvx;
      double tvx;
      double xvx;
      double yvx;
      double rot;
      double xc;
      double yc;
      double xj;
      double yj;
        double zdg;
      int mn;
       int delayy;
      int titlelen;
      int fontsz;
    /**
     * Convolution weights for sharpen(); 3x3 kernels use rows and columns 0..2 and 5x5 kernels use
     * 0..4.
     */
    double[][] kernal = new double[6][6];
      int sharp;
      int sharper;
      int p;
      int xypix;
      int mred;
      int mgreen;
      int mblue;
      int ired;
      int igreen;
      int iblue;
      int sred;
      int sgreen;
      int sblue;
      double nred;
      double ngreen;
      double nblue;
      double contrastpercent;
      int waitfor;
      int wait2;
      int xval;
      int yval;
      int gwidth;
      int gspace;
      int gheight;
      String wraplines;
      /**
       * Output of linewrap(); at most nine filled lines, slots 0..8.
       */
      String[] linesw = new String[10];
      int wraplinelen;
   int numberlines;
      int gystart;
      int gxstart;      
      FileDialog dialog;
      FileDialog dialog1;
      FileDialog dialog2;
      FileDialog dialog3;
      FileDialog dialog4;
      String pathtofile;
      String pathtofile1;
      String pathtofile2;
      String pathtotarget;
      String sourcefile;
      String targetfile;
        String longname;
      String shortname;
      String file1;
        String file2;
        String pathtoexe;
        String exefile;
      String inline;
      int commandIndex;
      double dumd;
      int dumint;
      int cflag;
      int xflag;
      int desx1;
      int desy1;
      int desx2;
      int desy2;
      int srcx1;
      int srcy1;
      int srcx2;
      int srcy2;
      int errm;
      int nbins;
      int nrgb;
      int df;
      double uu;
      double gt;
      double th;
      double at;
      double fnum;
      double vd;
      int sounds;
      int ins;
      int fontsize;
      double chix2;
      double tobs;
      double pval;
      double px;
      double nfx;
      double snum;
      double lnum;
      double p3;
      double v2;
      double vnum;
      double qnum;
      double v2f;
      double znum;
      double pxfx;
      double mnum;
      double tnum;
      int sourcex1;
      int sourcey1;
      int sourcex2;
      int sourcey2;
      int xscale;
      int yscale;
    int xstart;
    int ystart;
      int xend;
      int yend;
      double cpixcm;
      int kookoo;
      Date localtime;
      float freememory;
      float totalmemory;
      long time1;
      long time2;
      long delay;
      long elapsed;
      double wi;
      double zave;
      int textareawidth;
       int textareaheight;
     int scnwidth;
     int scnheight;
      int tog;
      int xz1;
      int xz2;
      int yz1;
      int yz2;
        int xdd;
        int ydd;
        int xtm;
        int ytm;
      int xps;
        int yps;
        /**
         * Fields of one slide line: 1 seconds shown, 2 title, 3 font size, 4 colour, 5 x or 'line
         * n', 6 y or L/C/R, 7 title delay in seconds.
         */
        String[] attr = new String[20];
       Label lb1;  
        Label lb2;  
        Label lb3; 
        Label lb4; 
        Label lb5; 
        Label lb6; 
        Label lb7; 
        Label lb8; 
        Label lb9; 
        Label lb10; 
        Label lb11; 
        Label lb12; 
        Label lb13; 
        Label lb14; 
        Label lb15; 
        Label lb16; 
        Label lb17; 
        Label lb18; 
        Label lb19; 
        Label lb20; 
       CheckboxGroup radio;
       Checkbox radio1;
       Checkbox radio2;
       Checkbox radio3;
       Checkbox radio4;
       Checkbox radio5;
       Checkbox radio6;
       Checkbox radio7;
       Checkbox radio8;
       int statusheight;
    int error;
    String errormessage;
    int noesc;
    int once;
    double mark;
    int didit;
    int low;
    int ximg;
    int yimg;
    int dx;
    int leftx;
    int topy;
    int rightx;
    int boty;
    int xdif;
    int ydif;
    int lowx;
    int lowy;
    int lastlowx;
    int lastlowy;
    int lastxdif;
    int lastydif;
    int highx;
    int highy;
    int tries;
    double[] stsize = new double[7];
        int deci;
    String rndo;
    double roff;
    int cbox;
    int count;
    int graphsize;
    int fontvs;
    int fontht;
    int mright;
    double sd;
    double halfrange;
    double tz;
    double highx1;
    double lowx1;
    double mean;
    double leftstart;
    double rightend;
    double sy;
    double tly;
    int stx;
    int sty;
    double scx;
    double scy;
    int color;
    int ctt;
    int rmean;
    int gmean;
    int bmean;
    int mrgb;
    int myy;
    int mxxa;
   int a1;
    double maxwave;
    double xlast;
    double xx;
    String temp;
    String temp1;
    String pick1;
    String pick2;
    String hexdec;
   String sub1;
      String sub2;
      String lastkey;
      String subdir;
    int oldlast;
    int xwidth; 
    int ywidth;

   int xmemwidth;
    int ymemwidth;
    int qrate;
    double redsd;
    double greensd;
    double bluesd;
    double lumsd;
      int rsd;
      int gsd;
      int bsd;
      int lsd;
    double redave;
    double greenave;
    double blueave;
    double lumave;
    double tval;
    double fval;
    double[][] colorave = new double[3][5];
    int[][] colave = new int[3][5];
    int[][] colpct = new int[3][5];
    double[][] colorsd = new double[3][5];
    int[][] colsd = new int[3][5];
    String[] ncolor = new String[5];
    int[] n1 = new int[3];
      double mean1;
      double mean2;
      double x1;
      double x2;
      double y1;
      double y2;
      int jk;
      double sx;
      double sx2;
      double[] varience = new double[3];
        double xe;
        double ye;
        double aa;
        double zz;
        double gg;
        double ff;
    float zcon;
    double max;
    double max1;
      int gflag;
      int jump;
      int kk;
      int pc;
      int ft;
        double[] xpos = new double[7];
        double[] ypos = new double[7];
        double[] angle = new double[7];
        int xsim;
      int ysim;
          int lowcolor;
      int highcolor;
      int min;
      int xw;
      int q;
      int i;
      int j;
      int k;
      int m;
      int v;
      int gu;
      int ju;
      int ku;
      int nu;
      int vu;
      int wu;
      int gp;
      int startn;
      int sw;
      int rw;
      double ta;
      double ta1;
      double ta2;
      double uobs;
      double ru;
      double su;
      int minutes;
      int w;
      int h;
      int mpics = 35;
      int npics = 27;
    int picwidth;
    int picheight;
    String pics;
      int ptw;
   /**
    * State shared by run(), paint() and processKeys: 0 start screen, 1 wait message, 2 make points
    * and frame, 3 tessellate, 4 results, 5 hold; 6 is the slide view, and 10, 11 and 13 each pass
    * to 12.
    */
   int flag;
      int red;
      int green;
      int blue;
      int lum;
      int yline;
      double mb1;
      double mb2;
      double mb3;
      double mb4;
      double mb5;
      double a12;
      int flames;
      int xl;
      int yl;
      int lmm;
      /**
       * Pixel row of the world's bottom edge.
       */
      int iyl;
        int by;
      int np;
      int columns;
    int ok;
      int circ;
      double xx1;
      double yy1;
      double xx2;
      int loaded;
      String sa;
      String sb;
      /**
       * The worker loop runs while this is true.
       */
      boolean isrunning = true;  
      long maxdelay; 
      Image picture;
      /**
       * Second full-screen buffer; crop(), contrast(), sharpen() and rgbcolors() draw their
       * results into it through offscn and read it back with PixelGrabber.
       */
      Image smallpic;
      Image boxpic;
      Image temppic;
      MediaTracker mt;
      TextArea notesArea;
      String mynotes;  
      String note;
      String linenote;
      String word;
      Font helvetic10 = new Font("Helvetica", Font.BOLD, 10);
      Font helvetic11 = new Font("Helvetica", Font.BOLD, 11); 
      Font helvetic12 = new Font("Helvetica", Font.BOLD, 12); 
      Font helvetic14 = new Font("Helvetica", Font.BOLD, 14);
      Font helvetic15 = new Font("Helvetica", Font.BOLD, 14); 
      Font helvetic16 = new Font("Helvetica", Font.PLAIN, 16);
        Font helvetic18 = new Font("Helvetica", Font.PLAIN, 18);
      Font helvetic20 = new Font("Helvetica", Font.PLAIN, 20);
        Font helvetic22 = new Font("Helvetica", Font.PLAIN, 22);
        Font helvetic24 = new Font("Helvetica", Font.PLAIN, 24);
        Font helvetic26 = new Font("Helvetica", Font.PLAIN, 26);
      Font helvetic28 = new Font("Helvetica", Font.BOLD, 28);
        Font helvetic30 = new Font("Helvetica", Font.PLAIN, 30);
        Font helvetic32 = new Font("Helvetica", Font.PLAIN, 32);
        Font helvetic34 = new Font("Helvetica", Font.PLAIN, 34);
        Font helvetic36 = new Font("Helvetica", Font.PLAIN, 36);
        Font helvetic38 = new Font("Helvetica", Font.PLAIN, 38);
        Font helvetic40 = new Font("Helvetica", Font.PLAIN, 40);
        Font helvetic42 = new Font("Helvetica", Font.PLAIN, 42);
        Font helvetic44 = new Font("Helvetica", Font.PLAIN, 44);
      Font helvetic46 = new Font("Helvetica", Font.PLAIN, 46);
        Font helvetic48 = new Font("Helvetica", Font.PLAIN, 48);
        Font helvetic50 = new Font("Helvetica", Font.PLAIN, 50);
        Font helvetic52 = new Font("Helvetica", Font.PLAIN, 52);
        Font helvetic54 = new Font("Helvetica", Font.PLAIN, 54);
        Font helvetic56 = new Font("Helvetica", Font.PLAIN, 56);
        Font helvetic58 = new Font("Helvetica", Font.PLAIN, 58);
        Font helvetic60 = new Font("Helvetica", Font.PLAIN, 60);
        Font helvetic62 = new Font("Helvetica", Font.PLAIN, 62);
      Font helvetic64 = new Font("Helvetica", Font.PLAIN, 64);
        Font helvetic66 = new Font("Helvetica", Font.PLAIN, 66);
        Font helvetic68 = new Font("Helvetica", Font.PLAIN, 68);
        Font helvetic70 = new Font("Helvetica", Font.PLAIN, 70);
      /**
       * Full-screen back buffer; most paint cases draw here and then copy it to the screen in one
       * call.
       */
      Image offscreenImg;
      Image statusImage;
     Graphics offscreenG;
      Graphics scrsmallg;
     Graphics offscn;
      int pressX;
      int pressY;
      /**
       * Worker running run(); it is started once, in the constructor.
       */
      Thread runner;
      Button Notes;
      Button Close;
      Button Close1;
      Button Close2;
      Button Colors;
      Button Exit;
        Button OK;
        Button NOK;
        Button but1;
        Button but2;
        Button but3;
        Button but4;
      Button ExitColors;
       Window w1;
       Window w2;
       Window w3;
       Window w4;      
      
/**
 * Worker body: a state machine polled every 25 ms plus each state's own sleep. States 0, 5 and the
 * slide states only repaint. State 1 shows a wait message. State 2 makes the points. State 3 does
 * the tessellation, and state 4 triggers the results screen.
 */
public void run()
{
      // Asks for key focus so that Enter and Esc reach the frame.
      this.requestFocus();

      runt = Runtime.getRuntime();

      // Collecting first makes the used and free figures reflect live data only.
      runt.gc(); 
      totalmemory = runt.totalMemory(); 
      freememory = runt.freeMemory();

      xz1 = (int)(totalmemory/1048576);

      // Appended to the empty showstatus, so this becomes the first status line; the system
      // details stay in showstatus1.
      showstatus = showstatus+"  Press [Enter] to start Speed Test.    Press [Esc] to Exit Program.     Java Memory = "+xz1+" MB;";
       xz1 = (int)((totalmemory - freememory)/1048576);
                 showstatus = showstatus+" USED = "+xz1+" MB;";
                 xz1 = (int)(freememory/1048576);
                 showstatus = showstatus+" Free = "+xz1+" MB    (c) 2008, Pat Example";
       
   
   while (isrunning)
   {

      

      // Start screen: repaints about every 50 ms until Enter.
      if (flag==0) {this.repaint();try{Thread.sleep(50);}catch( InterruptedException ie ) { } }
      
      // The sleep lets paint case 1 show the wait message before the heavy work below runs in this
      // same pass.
      if (flag==1) {this.repaint();try{Thread.sleep(150);}catch( InterruptedException ie ) { }flag=2;}

         // Makes the point set. The clock does not start here: it starts when paint case 2 draws
         // the frame, which the repaint at the end of this block asks for.
         if (flag==2)
         {   
            xaxis=120.0;
            yaxis=120.0;


            // 6000 uniform random points in a 120 by 120 box, stored in slots 1..6000.
            j = 6000;
            w = 1;
            while (w <= j)
            {
               x[w] = Math.random()*xaxis;
               y[w] = Math.random()*yaxis;
               w=w+1;             
             }
            xa = xaxis;           
             ya = yaxis;    
                   
               // Tolerance is one millionth of the longer side: 120 * 0.000001 = 0.00012.
               if (xa >= ya) {cf = xa*0.000001;}
                else {cf = ya*0.000001;}

            // Must follow the setting of xa and ya, because the pixel scales are derived from
            // them.
            scalexy(); // gets scx, scy, xc, and yc, which maps to what's to be drawn

            // Visits each pair of points once, about 18 million pairs for 6000 points. No two
            // points are left within cf in y, or then in x, at the time the pair is checked, so
            // that bisectors between near twins do not come out parallel or degenerate.
            np = j;
            q = 1;
            while (q < np)
            {
               w = q + 1;
               while (w <= np)
               {  j=0;
                  // Each pass nudges y[w] up by a random amount of up to 10*cf until the pair
                  // differs in y by more than cf; the x loop below does the same for x.
                  while (j == 0)
                   {if (Math.abs(y[q]-y[w]) > cf) {j=1;}
                    else {y[w] = y[w] + Math.random()*10.0*cf;}
                 }
                  while (j == 1)
                    {if(Math.abs(x[q]-x[w]) > cf) {j=0;}
                    else {x[w] = x[w] + Math.random()*10.0*cf;}
                  }
                  w=w+1;
               }
               q=q+1;
            }


            // paint case 2 draws the frame and points, starts the clock and sets flag to 3 during
            // this sleep.
            this.repaint();try{Thread.sleep(500);}catch( InterruptedException ie ) { }
             flag=3;
          } // end if (flag==2)

         // Builds one tile per inner point and times it, since startingTime was set just before.
         if (flag==3)
         { 
            stroke=0;
            fstime = 1; // first time through
            // pc is the number of nearest neighbours whose bisectors may bound a tile: 35, or np-1
            // for fewer than 36 points.
            if (np<36) {pc=np-1;}
            else {pc=35;}
            
            // Step for the search square, from the area per point times pc: 120*120/6000*35 = 84,
            // sqrt 9.17, times 0.1 = 0.92. One step holds about 1.4 points on average, so the
            // square widens to about 4.6 before it holds 35.
            js = 0.1*Math.sqrt(xa*ya/np*pc);
          j1 = js;  
             an1 = 0.0;
             an2 = 0.0;
             f = 0;
             i = 0;
            ava = 0.0;
            ava2 = 0.0;
             // f runs 1..np because it is raised at the top of each pass.
             while (f < np)
               {
             f = f+1;
                 // Points inside the border strip get no tile and are left out of every sum.
                 if (x[f]>=xa-bd || x[f]<=bd || y[f]>=ya-bd || y[f]<=bd)
                   {
                   } // end if crit1
                 else // inside cage
                 {  i = i+1;
                  good = 0; // don't know if found enough points yet
                  // Lists every other point in a square of half-width j1 around the seed; if fewer
                  // than pc are found it widens the square by js and scans all points again.
                  while (good==0)
                   { w = 0;
                      p = 0;
                    while (w < np)
                     {w=w+1;
                      if ((w != f) && (x[w] >= (x[f]-j1)) && (x[w] <= (x[f]+j1)) && (y[w] >= (y[f]-j1)) && (y[w] <= (y[f]+j1)))
                       {p=p+1;
                        mm[p] = w;
                      }
                    } // end while (w < np)

                    // With enough candidates, all their distances are worked out one at a time,
                    // and the last one triggers the sort and the sums.
                    if (p>pc-1)
                       {v=0;
                      j=0;
                         while (j == 0)
                       {
                      v=v+1;
                            q = mm[v];
                      xh = x[f] - x[q];
                            yh = y[f] - y[q];
                            t[v] = Math.sqrt(xh*xh+yh*yh);
                      if (v == p)
                       {j1 = js;
                       // Selection sort by distance that swaps mm with t, so mm[1..pc] end up as
                       // the pc nearest points in order.
                       for (v = 1; v <=p; v = v+ 1)
                        {vsm = v;
                     for (z = v + 1; z <= p; z = z + 1)
                           {  
                  if (t[z] < t[vsm]) {vsm = z;}
                  }              
                   if (vsm > v)
                       {
                        x1=t[v];
                         t[v]=t[vsm];
                        t[vsm]=x1;
                        xz1=mm[v];
                         mm[v]=mm[vsm];
                        mm[vsm]=xz1;
                     }          
                  } 
                      // t[1] is the nearest-neighbour distance after the sort; j1 was reset above
                      // for the next seed.
                      an1 = an1+t[1]; 
                      an2 = an2+t[1]*t[1];
                       j=1;
                  }
                      } // while (j==0)
                     good = 1;
                  } // if(p>pc-1)
                 else j1 = j1 + js;
               } //while good
 
           nc = 1;
            while (nc <= pc) // pc = number of nearest neighbours
                 {a[nc] = 2.0*x[f]-2.0*x[mm[nc]];
               // Perpendicular bisector of seed F and neighbour M, from |P-F|^2 = |P-M|^2: a =
               // 2(xf-xm), b = 2(yf-ym), c = xm^2 - xf^2 + ym^2 - yf^2.
               b[nc] = 2.0*y[f]-2.0*y[mm[nc]];
               c[nc] = x[mm[nc]]*x[mm[nc]]-x[f]*x[f]+y[mm[nc]]*y[mm[nc]]-y[f]*y[f];
                  nc = nc + 1;
                 }

               // pc+1 to pc+4 are the boundary lines
               x1 = xa/2.0;
            y1= 10.0; //
            x2 = xa/2.0;
            y2= -10.0;
            // Each box side is made as the bisector of two points mirrored across it; (xa/2, 10)
            // and (xa/2, -10) give the line y = 0.
            a[pc+3] = 2.0*x1 - 2.0*x2;
            b[pc+3] = 2.0*y1 - 2.0*y2;
            c[pc+3] = x2*x2 - x1*x1 + y2*y2 - y1*y1;
               x1 = xa/2.0;
            y1= ya + 10.0;
            x2 = xa/2.0;
            y2= ya - 10.0;
            // (xa/2, ya+10) and (xa/2, ya-10) give the top side y = ya.
            a[pc+4] = 2.0*x1 - 2.0*x2;
            b[pc+4] = 2.0*y1 - 2.0*y2;
            c[pc+4] = x2*x2 - x1*x1 + y2*y2 - y1*y1;
               x1 = -10.0;
            y1 = ya/2.0;
            x2 = 10.0;
            y2 = ya/2.0+cf*0.1;
            // The left side is near x = 0, but its second point is raised by cf*0.1, so the line
            // is very slightly tilted rather than exactly vertical.
            a[pc+1] = 2.0*x1 - 2.0*x2;
            b[pc+1] = 2.0*y1 - 2.0*y2;
            c[pc+1] = x2*x2 - x1*x1 + y2*y2 - y1*y1;
               x1 = xa - 10.0;
            y1= ya / 2.0;
            x2 = xa + 10.0;
            y2 = ya/2.0 + cf*0.1;
            // The right side near x = xa, tilted in the same way.
            a[pc+2] = 2.0*x1 - 2.0*x2;
            b[pc+2] = 2.0*y1 - 2.0*y2;
            c[pc+2] = x2*x2 - x1*x1 + y2*y2 - y1*y1;

               v = 0;

            // Intersects every pair of the pc+4 lines by Cramer's rule; for 39 lines this is up to
            // 741 corners. Parallel pairs give dn = 0 and are skipped.
            n = 1;
               while (n <= pc-1+4)
               {  z = n + 1;
                while (z <= pc+4)
                {dn = a[n]*b[z]-a[z]*b[n];
                   if (dn != 0.0)
                       {v = v + 1;
                      xxx[v] = (-c[n]*b[z]+c[z]*b[n])/dn;
                      yy[v] = (-a[n]*c[z]+a[z]*c[n])/dn;
                   }
                 z = z + 1;
              }
                 n = n + 1;
              }
               // out: xxx[v], yy[v] = v tile corners
              q = 1;              
            // For each candidate corner, the line through the seed and that corner; it is tested
            // below against every tile line.
            while (q <= v)
                 {aaa[q] = (yy[q]-y[f]);
                bb[q] = -(xxx[q]-x[f]);
                cc[q] = y[f]*(-bb[q])-x[f]*aaa[q];
               q = q + 1;
              }

            // A candidate is a real tile corner when the segment from the seed to it meets no tile
            // line before the corner itself, and the corner lies on exactly two lines.
            zt = 0;
            p = 0;
            n = 1;
            while (n <= v)   // tile cds
             {  // find edge of facet
                 z = 1;
                 while (z <= pc+4)
                   {dn = aaa[n]*b[z] - a[z]*bb[n];
             if (dn != 0.0)
                 {x1=(-cc[n]*b[z]+c[z]*bb[n])/dn;
                  y1=(-aaa[n]*c[z]+a[z]*cc[n])/dn;
                     // A line meeting the corner within cf counts toward zt. Any other crossing
                     // that is not wholly beyond the box spanned by seed and corner cuts the
                     // segment short, so the candidate is rejected at once.
                     if (Math.abs(x1-xxx[n]) < cf && Math.abs(y1 - yy[n]) < cf) {zt = zt + 1;} // if contact with tilcell line
                 else if (!(   (x1 > x[f] && x1 > xxx[n])
                              || (x1 < x[f] && x1 < xxx[n])
                  || (y1 > y[f] && y1 > yy[n])
                           || (y1 < y[f] && y1 < yy[n])     ))
                    {zt = 0;
                  break;}
           }
                 z = z + 1 ;
                 }            // while z
            // now we have one complete facet
            if (zt==2)
             {
               // test if point is already in list of all tile points
                 t1=0;
               // zt == 2 led here; the corner is added to the tile unless an equal one is already
               // listed.
               zt = 0;
                 good = 0;
              // Scans xss from slot 1 up to the first 0.0 entry. If no exact match is found, t1
              // ends on that empty slot, which is where the new corner goes.
              do
                 {if (good != 0) {break;}
              t1 = t1 + 1;
                    if (xxx[n] == xss[t1] && yy[n] == yss[t1])
                 {good = 1; break;}
               } while (xss[t1] != 0.0);  // end do

                if (good == 0)
                 {
                  xss[t1] = xxx[n];
                  yss[t1] = yy[n];
               // p counts the distinct corners of the tile.
               p=p+1;
                 }
            } // end if(zt=2)
            zt = 0;

            n=n+1;
              }  // end while  (n<=v)
            // out: xss[v], yss[v] of tile contact and p = number of tile cells
            // order points for c.c. but only approx.

           // find each point relative to point center
            v = 1;
            // Angle of each corner around the seed in degrees, measured counter-clockwise from
            // straight down: right 90, up 180, left 270.
            while (v <= p)
              {xs1=x[f];
                 ys1=y[f];
            xe = xss[v];
            ye = yss[v];
            r = Math.sqrt((xs1-xe)*(xs1-xe)+(ys1-ye)*(ys1-ye));
                // -atan(cs/sqrt(1-cs^2)) + pi/2 is the arccosine of cs, the angle from the
                // horizontal. Example: dx = 1, dy = 1 gives cs = 0.7071 and 45 degrees, and the
                // up-right branch gives 90 + 45 = 135.
                cs = Math.abs(xs1-xe)/r;
                if (cs == 1.0) {cs=0.999999;} // avoid division by zero below
            if (xe - xs1 >= 0.0 && ye-ys1 < 0.0)
                    { av = 90.0;  
                ak = av - (-Math.atan(cs/Math.sqrt(-cs*cs+1))+pi/2.0)*180.0/pi;
                 an[v] = ak;
                           }
           else if (xe - xs1 >= 0.0 && ye-ys1 >= 0.0)
                      { av = 90.0;  
                 ak = av + (-Math.atan(cs/Math.sqrt(-cs*cs+1))+pi/2.0)*180.0/pi;
                 an[v] = ak;
                             }
            else if (xe - xs1 < 0.0 && ye-ys1 >= 0.0)
                {av = 270.0;  
               ak = av - (-Math.atan(cs/Math.sqrt(-cs*cs+1))+pi/2.0)*180.0/pi;
                 an[v] = ak;            
                  }
            else {av = 270.0;  
              ak = av + (-Math.atan(cs/Math.sqrt(-cs*cs+1))+pi/2.0)*180.0/pi;
              an[v] = ak; 
                  }        
            v=v+1;
            }         
            // put points in c.c. order around point center
            // an[v] = angles, xss,yss for (v=1; v<=p,v=v+1)
            // fine sorting of points by angle dirn
             v=1;
             // Selection sort by angle that moves xss and yss along with it, so the corners go
             // around the tile in order.
             while (v <= p)
            {vsm = v;
          for (vc = v + 1; vc <= p; vc = vc + 1)
                 { if (an[vc] < an[vsm]) {vsm = vc;} }
           if (vsm > v)
               {  ak = an[v]; an[v] = an[vsm]; an[vsm] = ak;
                ak = xss[v]; xss[v] = xss[vsm]; xss[vsm] = ak;
                ak = yss[v]; yss[v] = yss[vsm]; yss[vsm] = ak;
           }
           v = v+1;
          } // property sorted
         
            // The tile is convex and contains its seed, so its area is the sum of the triangles
            // seed-corner-next corner. Each term is half the shoelace cross product.
            av = 0.0;  // tile area in av
             for (v=1; v<=p-1; v=v+1)
              {av = av + Math.abs(0.5*(x[f]*(yss[v] - yss[v+1]) + xss[v]*(yss[v+1]-y[f]) + xss[v+1]*(y[f]-yss[v])));
               }   
       // Closing triangle, from the last corner back to the first.
       av = av + Math.abs(0.5*(x[f]*(yss[p] - yss[1])+ xss[p]*(yss[1]-y[f]) + xss[1]*(y[f]-yss[p])));
                ava = ava + av;
                 ava2 = ava2 + av*av;
 

             // draw tile; q = -1 marks a waiting edge, and paint() sets q to 0 after each line
               

            v = 1;
            while (v <= p-1)
            { xs1 = xss[v] ;
              ys1 = yss[v];
            xe = xss[v+1];
            ye = yss[v+1];
              q=-1; 
            // Hand-off with paint(): the edge end points sit in xs1, ys1, xe and ye, and this loop
            // keeps asking for repaints until paint() case 3 has drawn that one edge and set q
            // back to 0. It can only end while flag is 3. Nothing else may change q, xs1, ys1, xe
            // or ye until it does. So every edge costs one paint, and that cost is part of the
            // measured time. In the rest of the tessellation q is a counter or an index, never
            // negative.
            while (q < 0)
              { this.repaint();}
               v=v+1;              
            }
             
            // Draws the closing edge by the same hand-off as the edges above.
            xs1 = xss[p]; // close the polygon
               ys1 = yss[p];
            xe = xss[1];
            ye = yss[1];
              q=-1; 
              while (q < 0)
              {this.repaint();}
               // Zeroing the corners is required: the duplicate check for the next tile stops at
               // the first 0.0.
               v=1;
            while (v <= p)
               {xss[v] = 0.0;
                yss[v] = 0.0;  // reset
            v = v + 1;
              }
               
          } // end if (x or y >= maxworld...)
                 } // end f while loop

            // Moves to the results; paint case 4 reads the sums gathered above.
            flag=4; this.repaint();
            try{Thread.sleep(5);}   catch( InterruptedException ie ) { }
         } // end if

         // Repaints and then holds in state 5, unless paint case 4 has already set it.
         if (flag==4)
           {
           this.repaint();
            try{Thread.sleep(50);}catch( InterruptedException ie ) { }
            flag = 5;
          }         

         // Results stay on screen; Enter from here starts a new test.
         if (flag==5)
          {
           this.repaint();
            try{Thread.sleep(50);}   catch( InterruptedException ie ) { }
            }
      
         if (flag==6)
           {
           this.repaint();
            try{Thread.sleep(50);}   catch( InterruptedException ie ) { }
            }
         if (flag==9)
           {
           this.repaint();
            try{Thread.sleep(50);}   catch( InterruptedException ie ) { }
            }
         
         // States 10, 11 and 13 each do one repaint and pass to 12, which keeps repainting.
         if (flag==10) {
       this.repaint();
            try{Thread.sleep(50);}   catch( InterruptedException ie ) { }
          flag = 12;
         }
           
         if (flag==11) {
       this.repaint();
            try{Thread.sleep(50);}   catch( InterruptedException ie ) { }
          flag = 12;
          }

         if (flag==13) {
          this.repaint(); 
            try{Thread.sleep(50);}   catch( InterruptedException ie ) { }
          flag = 12;
           }
           
         if (flag==12) {
       this.repaint();
            try{Thread.sleep(50);}   catch( InterruptedException ie ) { }
         }   
                 
      // Base pause of each loop pass, on top of any sleep in the states above.
      try{Thread.sleep(25);}   catch( InterruptedException ie ) { }
   } // end while (isrunning)

    try{Thread.sleep(15);}   catch( InterruptedException ie ) { }
            
   // Reached only once isrunning is false, so flag 100 sets a value that is already false.
   if (flag==100) {isrunning = false;}
} // end run()


/**
 * Draws according to flag. Most cases build the picture on offscreenImg and then copy it, so the
 * screen is replaced in one step; cases 2 and 3 also draw straight onto g.
 */
public void paint(Graphics g)
   {
      // paint() may be called by setVisible(true) before the constructor has made the offscreen
      // images and their Graphics, scrsmallg last. Until then nothing is drawn.
      if (scrsmallg != null)
      {
         switch (flag)
          {
          // Start screen: black background, instructions and the two status lines.
          case 0:   // initial screen
          offscreenG.setColor(new Color(0,0,0)); // clear screen and statusImage
          offscreenG.fillRect(0,0,scnwidth,scnheight);
          offscreenG.setFont(helvetic28);
          scrsmallg.drawString(showstatus,6,statusheight-20);
          offscreenG.setColor(new Color(255,255,0));
          offscreenG.drawString("Speed Test of Computer in Java, (c) Pat Example",50,170);
          offscreenG.drawString("Press [Enter] to start test or repeat test",50,230);
          offscreenG.drawString("When finished press [Esc] to end",50,260);

          offscreenG.setFont(helvetic14);
          scrsmallg.setColor(new Color(210,210,210));
            scrsmallg.fillRect(0,0,xwidth,statusheight);
          scrsmallg.setColor(new Color(0,0,0));
          scrsmallg.setFont(helvetic12);
            scrsmallg.drawString(showstatus,6,statusheight-20);
          scrsmallg.drawString(showstatus1,6,statusheight-5);
          // Places the status strip under the drawing area.
          offscreenG.drawImage(statusImage,0,ywidth,this);

          g.drawImage(offscreenImg,0,0,this);    // show it                  
            break;
            
            // Shows only the wait message in the status strip; the rest of the screen stays as it
            // was.
            case 1:     
             this.requestFocus();   
            temp = " Please wait while calculating and drawing 6,000 Dirichlet tessellated cells...";
            temp=temp+"using Java version "+javaversion;
          scrsmallg.setColor(new Color(210,210,210));
            scrsmallg.fillRect(0,0,xwidth,statusheight);
          scrsmallg.setColor(new Color(0,0,0));
          scrsmallg.setFont(helvetic14);
          scrsmallg.drawString(temp,6,statusheight-15);
          offscreenG.drawImage(statusImage,0,ywidth,this);

          g.drawImage(offscreenImg,0,0,this);    // show it
          break;
          
         // Draws the grey background, the black world box, each point as a 2x2 red dot and the red
         // border-strip outline, then starts the clock.
         case 2: // set borders, points and test frame
            x1 = 0.0;
            y1 = 0.0;
            x2 = xwidth;
            y2 = ywidth;
         
            xz1 = (int)x1;
           yz1 = (int)y1;
           xz2 = (int)x2;
           yz2 = (int)y2;

           g.setColor(new Color(192,192,192));
           g.fillRect(xz1,yz1,xz2,yz2); 

           offscreenG.setColor(new Color(192,192,192));
           offscreenG.fillRect(xz1,yz1,xz2,yz2); 

         x1 = xwidth;
         y1 = yline*6;
         x2 = xwidth+100;
         y2 = ywidth;
         
           xz1 = (int)x1;
           yz1 = (int)y1;
           xz2 = (int)x2;
           yz2 = (int)y2;
         g.fillRect(xz1,yz1,xz2,yz2); 
         offscreenG.fillRect(xz1,yz1,xz2,yz2); 

         // World box in pixels: x from 0 to xa*xc and y from iyl - ya*yc down to iyl, since world
         // y grows upward.
         x1 = 0.0;
         y1 = iyl-ya*yc;
         x2 = xa*xc;
         y2 = iyl;         
     
            xz1 = (int)x1;
           yz1 = (int)y1;
           xz2 = (int)x2;
           yz2 = (int)y2;

           g.setColor(new Color(0,0,0));
           g.fillRect(xz1,yz1,xz2,yz2); 

           offscreenG.setColor(new Color(0,0,0));
           offscreenG.fillRect(xz1,yz1,xz2,yz2); 
      
          g.setColor(new Color(255,0,0));  // red dots

          offscreenG.setColor(new Color(255,0,0));

           fstime=1;
             
           q=1;
            while (q<=np)
          {  x1 = x[q]*xc;
           // World y is flipped to a screen row by subtracting it from iyl.
           y1 = iyl - y[q]*yc;

           xz1 = (int)x1-1;
           yz1 = (int)y1-1;

           g.fillRect(xz1,yz1,2,2); 
            offscreenG.fillRect(xz1,yz1,2,2); 
                q = q + 1;
       }

            x1 = bd*xc;
            y1 = iyl - (ya-bd)*yc;
            x2 = (xa-2.0*bd)*xc;
            y2 = (ya-2.0*bd)*yc;

            xz1 = (int)x1;
           yz1 = (int)y1;
           xz2 = (int)x2;
           yz2 = (int)y2;

           
           g.setColor(new Color(255,0,0));
           g.drawRect(xz1,yz1,xz2,yz2);

           offscreenG.setColor(new Color(255,0,0));
           offscreenG.drawRect(xz1,yz1,xz2,yz2);
            
         g.drawImage(offscreenImg,0,0,this);
      
            // Drawing this frame is the last step before timing starts; setting flag to 3 here
            // lets the worker begin tessellating.
            startingTime = System.currentTimeMillis();
            flag =3;
         break;
        
         
         // Draws the one edge whose world end points the worker left in xs1, ys1, xe and ye. It
         // draws on both the screen and the offscreen copy, then sets q to 0 to release the
         // worker. A repaint left over from an earlier request finds q not negative and draws
         // nothing, since the worker may be writing those fields and using q.
         case 3: // draw one tile edge
         if (q >= 0) {break;}
                    
         g.setColor(new Color(0,255,0));
         offscreenG.setColor(new Color(0,255,0));
            x1=xs1*xc; 
            y1=iyl-ys1*yc;
            x2=xe*xc;
            y2=iyl - ye*yc;

            xz1 = (int)x1;
           yz1 = (int)y1;
           xz2 = (int)x2;
           yz2 = (int)y2;

         g.drawLine(xz1,yz1,xz2,yz2);
         offscreenG.drawLine(xz1,yz1,xz2,yz2);

            q =0; 
            break; 
         
         // Results screen. It shows the elapsed seconds, a speed ratio, the reference times, and
         // on the right the counts and statistics from the worker's sums.
         case 4:

         offscreenG.setColor(new Color(0,0,0));
         offscreenG.fillRect(10,(yline)*6,830,(yline)*31);

         offscreenG.setFont(helvetic28);
            // Elapsed time in seconds, from the frame drawing to this repaint.
            aa = (System.currentTimeMillis() - startingTime)/1000.0;

            temp = System.getProperty("java.version");
         note = " "+temp+" Java Runtime Version ";         
         temp = System.getProperty("java.vendor");
         note = note+"from "+temp;
         offscreenG.setColor(new Color(255,0,255));         
         offscreenG.drawString(note,16,(yline)*8);
         
         offscreenG.setColor(new Color(255,255,0));
            offscreenG.drawString("Time for 6,000 tesselations = "+aa+" seconds",16,(yline)*10);
            offscreenG.setColor(new Color(255,255,255));
            
            // Speed as a percentage of the 9.62 s reference entry: 4.81 s gives 200, and 19.24 s
            // gives 50.
            aa = 9.62/aa*100;

            roff = aa;
          deci = 3; 
            decimals();
            aa = x1;

            // Under 100 is shown as a percentage; at 100 or more it is divided by 100 and shown as
            // a multiple, so 200 becomes 2.0 times.
            if (aa < 100) { offscreenG.drawString("This computer is "+aa+" percent as fast as (1) below",16,(yline)*12);}
            else {aa = aa / 100;
               roff = aa;
             deci = 3; 
               decimals();
               aa = x1;
                offscreenG.drawString("This computer is "+aa+" times as fast as (1) below",16,(yline)*12);
                 }
                 
            offscreenG.setFont(helvetic18);
            offscreenG.drawString("1)  AMD Athlon XP 1800+ with 1 GB Ram took 9.62 s",16,(yline)*14);
            offscreenG.drawString("2)  Intel Pentium 4 CPU 3.20 GHz with 0.5 GB RAM took 4.86 s",16,(yline)*16);
            offscreenG.drawString("3)  AMD Athlon 64x2 Dual Core 5000+ 2.61 GHz with 2 GB Ram took 3.58 s",16,(yline)*18);
            offscreenG.drawString("4)  AMD Athlon 64x2 Dual Core 5200+ 2.61 GHz with 2 GB Ram took 3.55 s",16,(yline)*20);
            offscreenG.drawString("5)  AMD Sempron 3000+ 2.00 GHz with 1 GB Ram took 194.61 s",16,(yline)*22);
            offscreenG.drawString("6)  AMD Athlon 64x2 Dual Core 4200+ with 1 GB Ram took 4.29 s",16,(yline)*24);
            offscreenG.drawString("7)  AMD Athlon II X2 255 3.11 GHz with 1 GB Ram took 3.77 s",16,(yline)*26); 
            offscreenG.drawString("8)  Intel Core i5-2400 CPU (4 processors) 3.10 GHz with 4 GB Ram took 11.26 s",16,(yline)*28);
            offscreenG.drawString("9)  Laptop Acer Intel N270 CPU 1.6 GHz with 1 GB Ram took 12.71 s",16,(yline)*30);
            offscreenG.drawString("10)  Desktop AsusPro i7 CPU 3.4 GHz 64-bit with 8 GB Ram took 2.55 s",16,(yline)*32);
            offscreenG.drawString("11)  Laptop MSI i7 CPU 2.7 GHz 64-bit with 12 GB Ram took 2.32 s",16,(yline)*34);            
            offscreenG.setColor(new Color(255,0,0));
            offscreenG.drawString("Java versions later than 1.6.0_06 take 16 times longer to complete (with line errors)!",17,(yline)*36);
            offscreenG.setColor(new Color(255,255,  0));
            offscreenG.setFont(helvetic24);
            offscreenG.drawString("Press [Enter] to start test or repeat test",46,(yline)*40);            
            offscreenG.drawString("When finished press [Esc] to end",46,(yline)*42);
            offscreenG.setFont(helvetic18);            

          scrsmallg.setColor(new Color(210,210,210));
            scrsmallg.fillRect(0,0,xwidth,statusheight);
          scrsmallg.setColor(new Color(0,0,0));
          scrsmallg.setFont(helvetic12);
            scrsmallg.drawString(showstatus,6,statusheight-20);
          scrsmallg.drawString(showstatus1,6,statusheight-5);
          offscreenG.drawImage(statusImage,0,ywidth,this);

            offscreenG.setColor(new Color(0,0,0));
            // Black panel at x = 840 for the statistics column; each value is cut to deci decimals
            // by decimals().
            offset = 845;
            offscreenG.fillRect(offset-5,yline*8,170,yline*15);
            offscreenG.setColor(new Color(255,255,255));
                
            offscreenG.drawString("inside="+i,offset,yline*14);
            // i counts the tiles built; with i of 0 or 1 the averages and the (i-1) terms below
            // give NaN or Infinity, which decimals() passes on as text.
            roff = an1/i;
              deci = 2; 
            decimals();
            offscreenG.drawString("ave. nn="+x1,offset,yline*15);
            // Sample standard deviation from the sums: sqrt((i*sum(x^2) - (sum x)^2) / (i*(i-1))).
            roff = Math.sqrt((i*an2-an1*an1)/(i*(i-1)));
              deci = 2; 
            decimals();
            offscreenG.drawString("s.d. nn="+x1,offset,yline*16);
            roff = ava/i;
              deci = 2; 
            decimals();
            offscreenG.drawString("Ave. tile area="+x1,offset,yline*17);

           // cl is the half-width of a 95% confidence interval for the mean area: 1.96 * sd /
           // sqrt(i).
           sd = Math.sqrt((i*ava2 - ava*ava)/(i*(i-1)));
             cl = sd/Math.sqrt(i)*1.96;

              roff = cl;
            deci = 2; 
              decimals();
            offscreenG.drawString("95%CL areas="+x1,offset,yline*18);

            // Coefficient of variation of tile area in percent. solver() turns it into mval, and
            // mxx keeps the value for the point estimate.
            cv = sd*100/(ava/i);
            solver();
             mxx = mval;

              roff = cv;
            deci = 1; 
              decimals();
            offscreenG.drawString("CV areas="+x1+"%",offset,yline*19);

            // The lower bound of the mean gives a larger cv and so a smaller mval, kept as mxl;
            // the upper bound gives mxu.
            cv = sd*100/(ava/i-cl);
            solver();
             mxl = mval;
            
                  cv = sd*100/(ava/i+cl);
            solver();
             mxu = mval;

              // Scales mval by 1.0746 times the mean spacing 1/sqrt(density). With 6000 points in
              // 120 x 120 this is about 1.665, so an mval of 50 shows 0.83.
              roff = 1.0746/Math.sqrt(np/(xa*ya))*0.01*mxu;
            deci = 2;
              decimals();
            offscreenG.drawString("95% upperMAD="+x1,offset,yline*20);

              roff = 1.0746/Math.sqrt(np/(xa*ya))*0.01*mxx;
              deci = 2;
              decimals();
            offscreenG.drawString("MAD ="+x1,offset,yline*21);

              roff = 1.0746/Math.sqrt(np/(xa*ya))*0.01*mxl;
            deci = 2;
              decimals();
            offscreenG.drawString("95% lowerMAD="+x1,offset,yline*22);
           
              offscreenG.drawString("N="+np,offset,yline*10);
           offscreenG.drawString("Xaxis="+xa,offset,yline*11);
           offscreenG.drawString("Yaxis="+ya,offset,yline*12);

           g.drawImage(offscreenImg,0,0,this);            
           // The worker loop sees 5 and only holds the display from now on.
           flag=5;
           break;

         // Hold state: recopies the finished screen on every repaint.
         case 5:
           g.drawImage(offscreenImg,0,0,this);
           break;
          
         // Slide view: draws the picture scaled into the desx/desy rectangle. Once the title delay
         // has passed it sets the title style and places the title; after displayTime it drops to
         // state 5.
         case 6: // calls drawtitle() for each title
           this.requestFocus();   
              offscreenG.drawImage(picture,desx1,desy1,desx2,desy2,sourcex1,sourcey1,sourcex2,sourcey2,this);

            currentTime = System.currentTimeMillis();
            if (currentTime > delayTitleTime)
            {  drawtitle();
                offscreenG.drawString(attr[2],xps,yps);
             }
          offscreenG.setColor(new Color(255,255,255));
          offscreenG.setFont(helvetic10);
             offscreenG.drawString("(c) Pat Example",scnwidth-110,scnheight-5);
               offscreenG.drawString(nline+" of "+nlist,6,scnheight-5);

            if (currentTime > displayTime) {flag=5;} 
          g.drawImage(offscreenImg,0,0,this); 
           break;   


         default: 
           break;
         } // end switch
      } // end if
   }         
   
   
   /**
    * Releases the back buffer's Graphics; any later paint that draws on it would find it disposed.
    */
   public void destroy()
   {
    offscreenG.dispose();
  } 

  /**
   * Applies one slide line from attr to offscreenG: display and title-delay times, font, position
   * and colour. The whole body is in one try, so the first bad number or missing field stops the
   * remaining settings without any notice.
   */
  public void drawtitle()       
   {  
     try{
        // The cast applies to x1 before the multiply, so fractional seconds are dropped: 8.7
        // becomes 8000 ms.
        if (!attr[1].equals("")) 
           {x1 = Double.valueOf(attr[1]).doubleValue();
            displayTime = (long) x1*1000;
            displayTime = displayTime + startingTime;  
            }        
       if (!attr[2].equals("")) {titlelen = attr[2].length();}
        
        // Only even sizes from 12 to 70 have a font; any other size leaves the current font in
        // place.
        if (!attr[3].equals("")) 
           {x1 = Double.valueOf(attr[3]).doubleValue();
            fontsz = (int) x1;

          if (fontsz==12) {offscreenG.setFont(helvetic12);} 
          if (fontsz==14) {offscreenG.setFont(helvetic14);} 
            if (fontsz==16) {offscreenG.setFont(helvetic16);}
            if (fontsz==18) {offscreenG.setFont(helvetic18);}
            if (fontsz==20) {offscreenG.setFont(helvetic20);}
            if (fontsz==22) {offscreenG.setFont(helvetic22);}
            if (fontsz==24) {offscreenG.setFont(helvetic24);}
            if (fontsz==26) {offscreenG.setFont(helvetic26);}
            if (fontsz==28) {offscreenG.setFont(helvetic28);}
            if (fontsz==30) {offscreenG.setFont(helvetic30);}
            if (fontsz==32) {offscreenG.setFont(helvetic32);}
            if (fontsz==34) {offscreenG.setFont(helvetic34);}
            if (fontsz==36) {offscreenG.setFont(helvetic36);}
            if (fontsz==38) {offscreenG.setFont(helvetic38);}
            if (fontsz==40) {offscreenG.setFont(helvetic40);}
            if (fontsz==42) {offscreenG.setFont(helvetic42);}
            if (fontsz==44) {offscreenG.setFont(helvetic44);}
            if (fontsz==46) {offscreenG.setFont(helvetic46);}
            if (fontsz==48) {offscreenG.setFont(helvetic48);}
            if (fontsz==50) {offscreenG.setFont(helvetic50);}
            if (fontsz==52) {offscreenG.setFont(helvetic52);}
            if (fontsz==54) {offscreenG.setFont(helvetic54);}
            if (fontsz==56) {offscreenG.setFont(helvetic56);}
            if (fontsz==58) {offscreenG.setFont(helvetic58);}
            if (fontsz==60) {offscreenG.setFont(helvetic60);}
            if (fontsz==62) {offscreenG.setFont(helvetic62);}
            if (fontsz==64) {offscreenG.setFont(helvetic64);}
            if (fontsz==66) {offscreenG.setFont(helvetic66);}
            if (fontsz==68) {offscreenG.setFont(helvetic68);}
            if (fontsz==70) {offscreenG.setFont(helvetic70);}
           }        

      // Title delay, truncated to whole seconds in the same way as the display time.
      if (!attr[7].equals("")) {
        x1 = Double.valueOf(attr[7]).doubleValue();
        delayTitleTime = (long) x1*1000;
        delayTitleTime = delayTitleTime + startingTime;  
        }

       
        // Position is set only when both fields are present. attr[5] gives x or a screen line, and
        // attr[6] gives y or a horizontal alignment.
        if (!attr[5].equals("") && !attr[6].equals("")) {
          a1 = attr[5].indexOf("line");
          if (a1>=0) {
            x1 = Double.valueOf(attr[5].substring(a1+4,attr[5].length())).doubleValue();
            x1 = x1 * (scnheight / 20);
             yps = (int) x1;
             }
            else {
              // A plain number in attr[5] is the x position in pixels.
              x1 = Double.valueOf(attr[5]).doubleValue();                
              xps = (int) x1;
              }
          ok = 0;
           attr[6] = attr[6].toLowerCase();

           // Each of l, c and r is a substring test on the lowercased field, and a later match
           // overwrites xps. The x centres the title by about half its width at fontsz/2 pixels
           // per character, in integer arithmetic.
           a1 = attr[6].indexOf("l");
           if (a1>=0) 
            {ok = 1; 
               y1 = scnwidth/4 - titlelen/2 * fontsz/2;
             xps = (int) y1;
             }
           a1 = attr[6].indexOf("c");
           if (a1>=0) 
             {ok = 2; 
               // Example: a width of 1920, a 21-character title and size 44 give 960 - 10*44/2 =
               // 740.
               y1 = scnwidth/2 - titlelen/2 * fontsz/2;
             xps = (int) y1;
             }
           a1 = attr[6].indexOf("r");
           if (a1>=0) 
             {ok = 3;
                y1 = scnwidth*3/4 - titlelen/2 * fontsz/2; 
             xps = (int) y1;
             }
             
           // With no alignment letter, attr[6] is read as the y position in pixels.
           if (ok ==0) 
            { x1 = Double.valueOf(attr[6]).doubleValue();                
              yps = (int) x1;
            }
             
      }
        if (!attr[4].equals("") ) {
        
        temp1 = attr[4];
          temp1 = temp1.toLowerCase();
        // Names match as substrings and every test runs, so the last matching name wins. The RGB
        // values are those of the palette in createWindowColors and should stay in step with it.
        if ( (temp1.indexOf("yellow"))>=0)       {offscreenG.setColor(new Color(255,255,0));}
        if ( (temp1.indexOf("red"))>=0)     {offscreenG.setColor(new Color(255,0,0));}
        if ( (temp1.indexOf("green"))>=0)     {offscreenG.setColor(new Color(0,255,0));}
        if ( (temp1.indexOf("blue"))>=0)      {offscreenG.setColor(new Color(0,0,255));}
        if ( (temp1.indexOf("sky"))>=0)       {offscreenG.setColor(new Color(0,255,255));}
        if ( (temp1.indexOf("violet"))>=0)      {offscreenG.setColor(new Color(255,0,255));}
        if ( (temp1.indexOf("black"))>=0)     {offscreenG.setColor(new Color(0,0,0));}
        if ( (temp1.indexOf("white"))>=0)     {offscreenG.setColor(new Color(255,255,255));}
        if ( (temp1.indexOf("brown"))>=0)     {offscreenG.setColor(new Color(120,50,0));}
        if ( (temp1.indexOf("orange"))>=0)      {offscreenG.setColor(new Color(255,160,0));}
        if ( (temp1.indexOf("wheat"))>=0)     {offscreenG.setColor(new Color(190,160,50));}
        if ( (temp1.indexOf("rust"))>=0)      {offscreenG.setColor(new Color(180,0,50));}
        if ( (temp1.indexOf("grass"))>=0)     {offscreenG.setColor(new Color(0,120,0));}
        if ( (temp1.indexOf("navy"))>=0)      {offscreenG.setColor(new Color(0,0,140));}
        if ( (temp1.indexOf("cyan"))>=0)      {offscreenG.setColor(new Color(0,160,160));}
        if ( (temp1.indexOf("purple"))>=0)      {offscreenG.setColor(new Color(160,0,160));}
        if ( (temp1.indexOf("gray"))>=0)      {offscreenG.setColor(new Color(180,180,180));}
        if ( (temp1.indexOf("coal"))>=0)      {offscreenG.setColor(new Color(80,80,80));}
        if ( (temp1.indexOf("pink"))>=0)      {offscreenG.setColor(new Color(220,0,150));}

      }
     } // end try
     catch (Exception e) { }

  } // end drawtitle()


  /**
   * Rounds the fractional part of roff to deci places and adds back the whole part: 3.14159 with 2
   * gives 3 + rint(14.159)/100 = 3.14. rint sends exact halves to the even neighbour.
   */
  public void roundoff()
               {
             long l = (long) roff;
             x1 = (Math.rint(Math.pow(10.0,deci)*(roff-l))/Math.pow(10.0,deci)+l) ;
               }
  
  /**
   * Splits wraplines into linesw at spaces. Each line ends at the first space found once at least
   * wraplinelen characters have passed, and the space is dropped. Example with a width of 5: 'aa
   * bb cc dd' gives 'aa bb' and 'cc dd'.
   */
  public void linewrap()
   {
      k=0;
      while (k <= 9)
        { linesw[k] = "";
         k=k + 1;
        } // end while
         
        i = 0;
        w = 0;
      min=0;
        ok=0;
      k=0;  
      while (k<wraplines.length())
       { sa = wraplines.substring(k,k+1);
           i = i + 1; 
         if(sa.equals(" ") && i>=wraplinelen)
          {
            linesw[w]=wraplines.substring(min,k);
            i = 0;
             w = w + 1;
             min=k+1;
           } // end if
        // The split stops at numberlines lines or 9, whichever comes first, and any text left over
        // is discarded.
        if (w==numberlines || w==9) {ok=1; break;}
           k=k+1;
        } // end while(k...
              
      // Without an early stop, the text after the last break becomes the final line.
      if (ok==0) {linesw[w]=wraplines.substring(min,k);}        

    } // end of linewrap()


/**
 * Adds the per-channel offsets mred, mgreen and mblue to every pixel of smallpic, clamps each
 * channel to 0..255, and draws the result back into smallpic.
 */
public void rgbcolors()
   {  
     w = scnwidth;
     h = scnheight;
     int[] pixels = new int[w*h];
     int left = 0;
     int top = 0;
      // Grabs two copies of the same full-screen pixels: one to read and one to write, so reading
      // is never affected by pixels already changed.
      PixelGrabber pixelGrabber = new PixelGrabber(smallpic,left,top,w,h,pixels,0,w);
     try { pixelGrabber.grabPixels();} catch (InterruptedException e) { }
      int[] qixels = new int[w*h];
   PixelGrabber qixelGrabber = new PixelGrabber(smallpic,left,top,w,h,qixels,0,w);
      try { qixelGrabber.grabPixels();} catch (InterruptedException e) { }

      // The loops start at 1, so column 0 and row 0 keep their grabbed values in qixels.
      for (int i=1; i< w; i++)
       {for (int j=1; j< h; j++)
        {handlesinglepixel(i, j, pixels[j * w + i]);
          red = red + mred;
           green = green + mgreen;
           blue = blue + mblue;
           if (red < 0 ) {red=0;}
           if (green < 0) {green=0;}
           if (blue < 0) {blue=0;}
           if (red > 255) {red=255;}
           if (green > 255) {green=255;}
           if (blue > 255) {blue=255;}
          xypix = j*w+i;
          // Packs the pixel as opaque ARGB: alpha 255 in the top byte, then red, green and blue.
          qixels[xypix] = 0x0ff << 24 | red << 16 | green << 8 | blue;
        } // end for j
       } // end for i
     boxpic = createImage(new MemoryImageSource(w,h,qixels,0,w));
     offscn.drawImage(boxpic,0,0,this);
          } // end rgbcolors()


/**
 * Redraws the current picture's source rectangle stretched over the whole screen into smallpic, so
 * that the pixel filters work from it.
 */
public void crop() 
    {
      desx1 = 0;
        desy1 = 0;
      desx2 = scnwidth;
        desy2 = scnheight;
      offscn.drawImage(picture,desx1,desy1,desx2,desy2,sourcex1,sourcey1,sourcex2,sourcey2,this);
        playsoundfile("lt-drip.au");      
      }      

/**
 * Scales each channel's distance from mid-grey by contrastpercent and clamps the result to 0..255.
 */
public void contrast()
         {
      w = scnwidth;
      h = scnheight;
     int[] pixels = new int[w*h];
      int left = 0; // loaded with offscn drawimage
      int top = 0;      
       PixelGrabber pixelGrabber = new PixelGrabber(smallpic,left,top,w,h,pixels,0,w);
     try { pixelGrabber.grabPixels();} catch (InterruptedException e) { }

      // temppic keeps an image of the pixels as they were before the change.
      temppic = createImage(new MemoryImageSource(w,h,pixels,0,w));
      for (int i=0; i< w; i++)
       {  for (int j=0; j< h; j++)
        {
          handlesinglepixel(i, j, pixels[j * w + i]);
           
           // Example with a factor of 1.2: a red of 200 becomes ((200/255 - 0.5)*1.2 + 0.5)*255 =
           // 212.5, which is cut to 212.
           nred = red/255.0;
           nred = nred - 0.5;
           nred = nred*contrastpercent;
          nred = nred + 0.5;
           nred = nred*255.0;
           red = (int)nred;

           ngreen = green/255.0;
           ngreen = ngreen - 0.5;
           ngreen = ngreen*contrastpercent;
            ngreen = ngreen+0.5;
            ngreen = ngreen*255.0;
             green = (int)ngreen;
           
            nblue = blue/255.0;
             nblue = nblue - 0.5;
            nblue = nblue*contrastpercent;
            nblue = nblue+0.5;
            nblue = nblue*255.0;
            blue = (int)nblue;


         if (red < 0 ) {red=0;}
           if (green < 0) {green=0;}
           if (blue < 0) {blue=0;}
           if (red > 255) {red=255;}
           if (green > 255) {green=255;}
           if (blue > 255) {blue=255;}
          xypix = j*w+i;
          pixels[xypix] = 0x0ff << 24 | red << 16 | green << 8 | blue;
        } // end for j
       } // end for i
     boxpic = createImage(new MemoryImageSource(w,h,pixels,0,w));
     offscn.drawImage(boxpic,0,0,this);
        playsoundfile("lt-drip.au");

         }

             
  /**
   * Convolves smallpic with the kernel chosen by sharp, reading from one grabbed copy and writing
   * into another, then draws the result back and sets sharper.
   */
  public void sharpen()
  {
     w = scnwidth;
      h = scnheight;
      // Setting sharp to 1 here picks the 3x3 kernel with centre 3.0.
      sharp=1; // selects the kernel below
      int[] pixels = new int[w*h];
      int left = 0; // loaded with offscn drawimage
      int top = 0;      
       PixelGrabber pixelGrabber = new PixelGrabber(smallpic,left,top,w,h,pixels,0,w);
     try { pixelGrabber.grabPixels();} catch (InterruptedException e) { }
      temppic = createImage(new MemoryImageSource(w,h,pixels,0,w));

      
       // Output copy; pixels the loops skip keep their original values.
       int[] qixels = new int[w*h];
      PixelGrabber qixelGrabber = new PixelGrabber(smallpic,left,top,w,h,qixels,0,w);
     try { qixelGrabber.grabPixels();} catch (InterruptedException e) { }
         
      // The weights of each kernel sum to 1 (1.8 - 4*0.2, 3.0 - 4*0.5, 5.0 - 8*0.1 - 16*0.2, 2.6 -
      // 8*0.1 - 16*0.05), so flat areas keep their colour and only edges are boosted.
      if (sharp == 0) 
      {kernal[0][0] = 0.0;
       kernal[0][1] = -0.2;
       kernal[0][2] = 0.0;
       kernal[1][0] = -0.2;
       kernal[1][1] = 1.8;
       kernal[1][2] = -0.2;
       kernal[2][0] = 0.0;
       kernal[2][1] = -0.2;
       kernal[2][2] = 0.0; 
       } // end if sharp = 0

      if (sharp == 1) 
      {kernal[0][0] = 0.0;
       kernal[0][1] = -0.5;
       kernal[0][2] = 0.0;
       kernal[1][0] = -0.5;
       kernal[1][1] = 3.0;
       kernal[1][2] = -0.5;
       kernal[2][0] = 0.0;
       kernal[2][1] = -0.5;
       kernal[2][2] = 0.0; 
       }
      if (sharp == 2) 
      {kernal[0][0] = -0.2; 
       kernal[0][1] = -0.2;
       kernal[0][2] = -0.2;
       kernal[0][3] = -0.2;
       kernal[0][4] = -0.2;
       kernal[1][0] = -0.2;
       kernal[1][1] = -0.1;
       kernal[1][2] = -0.1;
       kernal[1][3] = -0.1;
       kernal[1][4] = -0.2;
       kernal[2][0] = -0.2;
       kernal[2][1] = -0.1;
       kernal[2][2] = 5.0;
       kernal[2][3] = -0.1;
       kernal[2][4] = -0.2;
       kernal[3][0] = -0.2;
       kernal[3][1] = -0.1;
       kernal[3][2] = -0.1;
       kernal[3][3] = -0.1;
       kernal[3][4] = -0.2;
       kernal[4][0] = -0.2;
       kernal[4][1] = -0.2;
       kernal[4][2] = -0.2;
       kernal[4][3] = -0.2;
       kernal[4][4] = -0.2;     
      }
      if (sharp == 3)
      {kernal[0][0] = -0.05; 
       kernal[0][1] = -0.05;
       kernal[0][2] = -0.05;
       kernal[0][3] = -0.05;
       kernal[0][4] = -0.05;
       kernal[1][0] = -0.05;
       kernal[1][1] = -0.1;
       kernal[1][2] = -0.1;
       kernal[1][3] = -0.1;
       kernal[1][4] = -0.05;
       kernal[2][0] = -0.05;
       kernal[2][1] = -0.1;
       kernal[2][2] = 2.6;
       kernal[2][3] = -0.1;
       kernal[2][4] = -0.05;
       kernal[3][0] = -0.05;
       kernal[3][1] = -0.1;
       kernal[3][2] = -0.1;
       kernal[3][3] = -0.1;
       kernal[3][4] = -0.05;
       kernal[4][0] = -0.05;
       kernal[4][1] = -0.05;
       kernal[4][2] = -0.05;
       kernal[4][3] = -0.05;
       kernal[4][4] = -0.05;
      }


     // A 2-pixel margin on every side stays as it was, so that the 5x5 window never reads outside
     // the image.
     for (int i=2; i< w-2; i++)
       {for (int j=2; j< h-2; j++)
        {
         // 3x3 case: p and q index the kernel row and column as x and y walk across the window.
         if (sharp < 2)
          { p = -1;
              redave = 0.0;
             greenave=0.0;
             blueave=0.0;
          for(int x= i-1; x <= i+1; x++)
            { p = p + 1;
              q = -1;
              for(int y= j-1; y <= j+1; y++)
               { q = q + 1;
                 handlesinglepixel(x, y, pixels[y*w+x]);
                 redave=redave + red*kernal[p][q];
                 greenave=greenave+green*kernal[p][q];
                 blueave=blueave+blue*kernal[p][q];
               }
            }
          // Casting truncates toward zero before the clamp. Example: a centre of 100 with four
          // neighbours of 80 gives 3*100 - 0.5*320 = 140.
          red = (int)redave;
        green = (int)greenave;
          blue = (int)blueave;
           if (red < 0 ) {red=0;}
           if (green < 0) {green=0;}
           if (blue < 0) {blue=0;}
           if (red > 255) {red=255;}
           if (green > 255) {green=255;}
           if (blue > 255) {blue=255;}
          xypix = j*w+i;
          qixels[xypix] = 0x0ff << 24 | red << 16 | green << 8 | blue;
              } // end if sharp < 2

         if (sharp >= 2)
          { p = -1;
              redave = 0.0;
             greenave=0.0;
             blueave=0.0;
          for(int x= i-2; x <= i+2; x++)
            { p = p + 1;
              q = -1;
              for(int y= j-2; y <= j+2; y++)
               { q = q + 1;
                 handlesinglepixel(x, y, pixels[y*w+x]);
                 redave=redave + red*kernal[p][q];
                 greenave=greenave+green*kernal[p][q];
                 blueave=blueave+blue*kernal[p][q];
               }
            }
          red = (int)redave;
        green = (int)greenave;
          blue = (int)blueave;
           if (red < 0 ) {red=0;}
           if (green < 0) {green=0;}
           if (blue < 0) {blue=0;}
           if (red > 255) {red=255;}
           if (green > 255) {green=255;}
           if (blue > 255) {blue=255;}
          xypix = j*w+i;
          qixels[xypix] = 0x0ff << 24 | red << 16 | green << 8 | blue;
              } // end if sharp >= 2

            } // end for j
      } // end for i

         boxpic = createImage(new MemoryImageSource(w,h,qixels,0,w));
     offscn.drawImage(boxpic,0,0,this);
        playsoundfile("lt-drip.au");
    sharper = 1;
  } // end of sharpen
   
  /**
   * Splits a packed ARGB int into the red, green and blue fields; alpha is dropped.
   */
  public void handlesinglepixel(int x, int y, int pixel)
       {                 
         red   = (pixel >> 16) & 0xFF;
        green = (pixel >>  8) & 0xFF;
        blue  = (pixel >>  0) & 0xFF;
     }    

  /**
   * Plays the named clip when sounds is 1. The name is made into a file: URL, so a bare name is
   * resolved against the working directory.
   */
  public void playsoundfile(String file)
         {    
          if (sounds==1)
          {    
           try
          {
           JApplet.newAudioClip(new URL("file:" + file)).play();
        } //try block
           catch (MalformedURLException e) {}                                                              

      } // end if sounds
   } // end of playsoundfile

   /**
    * Writes ps[1..print] to rgbhs.ps in the working directory, ends the page with showpage, and
    * clears print. Any I/O error is swallowed and leaves print unchanged.
    */
   public void printpostscript()
    {
     try {
             BufferedWriter out =
             new BufferedWriter(new FileWriter("rgbhs.ps"));
            kk = 1;
               while (kk <= print)
            {
                out.write(ps[kk]+System.getProperty("line.separator"));
                kk = kk + 1;
            }    // end while
           out.write("showpage"+System.getProperty("line.separator"));

            out.flush();
            out.close();
           print = 0;
      }
     catch (Exception e) {}
   } // end of printpostscript

   /**
    * Sets the world-to-pixel factors from xa, ya, xl and yl. For a square world each axis is
    * scaled on its own to fill the area; otherwise both use the longer side, so the shape is kept.
    */
   public void scalexy()
    {  // gets xc, yc, scx and scy
        lmm = 16;
             // Example: a 120 x 120 world on 1920 x 1044 pixels gives xc = 16 and yc = 8.7, with
             // scx = scy = 16/120.
             if (ya == xa) {xc = xl / xa; yc = yl / ya; scx = lmm / xa; scy = scx;}
              else {
             if (ya > xa)
              {yc = yl / ya;
             xc = xl / ya;

                  scx = (lmm / xa) * (xa / ya); 
                 scy = lmm / ya;  
              }
          else
              if (xa > ya) 
              {xc = xl / xa;
               yc = yl / xa;
            scx = lmm / xa;
                 scy = (lmm / ya) * (ya / xa);
            }
        } // end else not square
   } // end of scalexy


   /**
    * Inverts the cubic cv = aq*m^3 - bq*m^2 + cq*m + 51.9243 for m in 0..100 by bisection and
    * leaves the answer in mval. It overwrites xs1, xe, x1 and j, so it runs only from the results
    * screen, after the tessellation has finished with them.
    */
   public void solver()
     { aq=0.0000739;
      bq=0.013011;
      cq=0.043734;
       // The cubic falls from 51.9243 at m = 0 to about 0.09 at m = 100. So cv values above the
       // top clamp to 0, and values below 0.2 clamp to 100.
       if (cv > 51.9243) {mval = 0.0; return;} // 0%
      if (cv < 0.2) {mval = 100.0; return;} // 100%
      xs1 = 0.0;
    xe = 100.0;
      j = 0;
      while (j == 0)
       {
         // Halves [xs1, xe] toward the root until the curve is within 0.0001 of cv. Example: cv =
         // 26 probes 50 (30.8), then 75 (13.2), then 62.5 (21.9), and settles near 57.
         mval = Math.abs(xe-xs1)/2.0 + xs1;
         x1 =  aq*Math.pow(mval,3)-bq*mval*mval+cq*mval+51.9243;  // bisect until the curve matches cv
         if (cv > x1) {xe = mval;} // goes up as mval goes down
         if (cv < x1) {xs1 = mval;}
         if (Math.abs(cv-x1) < 0.0001) {return;}
        } // end while
    } // end of solver()

   /**
    * Cuts roff, not rounds it, to deci decimals, leaving the result in x1: 2.3456 with 2 gives
    * 2.34.
    */
   public void decimals() // needs deci, roff
     { // pad with zeroes, then cut to deci decimals
        // The padding makes sure deci digits exist after the point, so 2.5 with 3 becomes '2.500'
        // instead of failing in substring.
        rndo = roff+"0000000";
      ch = rndo.indexOf(".");
      // Text with no point, such as NaN or Infinity, is parsed as it stands.
      if (ch>=0)
         {rndo = rndo.substring(0,ch+1+deci);}
       else
         {rndo = roff+"";} // as is;
      x1 = Double.valueOf(rndo).doubleValue();
   } // end of decimals()

}   // end of class speed
