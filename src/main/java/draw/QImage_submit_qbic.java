package draw;

import java.awt.Dimension;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Maps the CRect objects onto a grid_w x grid_h grid of color_table indices and builds a query
 * string from the grid.
 */
class QImage_submit_qbic implements Callback 
{
  /**
   * Each row is an r,g,b triple. The trailing labels count from 1, but find_color_index returns
   * the 0-based row.
   */
  static int[][] color_table = {
    {  8,  8,  8},{ 21, 10, 19},{ 19, 21, 27},  // Palette colors 1 2 3 
    { 30, 31, 12},{ 46, 17, 19},{ 24, 14, 45},  // Palette colors 4 5 6 
    { 41, 23, 38},{ 31, 40, 40},{ 27, 38, 55},  // Palette colors 7 8 9 
    { 56, 39, 25},{ 41, 57, 24},{ 71, 15, 34},  // Palette colors 10 11 12 
    { 32, 34, 67},{ 19, 79, 29},{ 64, 18, 58},  // Palette colors 13 14 15 
    { 49, 26, 70},{ 74, 36, 42},{ 61, 41, 58},  // Palette colors 16 17 18 
    { 32, 62, 66},{ 56, 56, 56},{ 90, 35, 17},  // Palette colors 19 20 21 
    { 34, 25, 89},{ 78, 56, 30},{ 47, 57, 77},  // Palette colors 22 23 24 
    { 96, 37, 53},{ 61, 50, 90},{ 87, 39, 80},  // Palette colors 25 26 27 
    {102, 26, 68},{ 98, 55, 63},{ 83, 60, 80},  // Palette colors 28 29 30 
    { 73, 40,104},{ 92, 28, 93},{  8,  8,248},  // Palette colors 31 32 33 
    { 82, 38,233},{ 64, 63,211},{ 77, 33,200},  // Palette colors 34 35 36 
    { 52, 29,164},{ 68, 72,190},{ 70, 97,224},  // Palette colors 37 38 39 
    { 60, 45,156},{ 49, 67,161},{ 90, 87,243},  // Palette colors 40 41 42 
    {111, 61,233},{102, 34,175},{ 44, 86,160},  // Palette colors 43 44 45 
    { 80, 89,189},{ 40, 45,126},{ 62,113,192},  // Palette colors 46 47 48 
    {105, 61,178},{123, 63,208},{ 93, 29,144},  // Palette colors 49 50 51 
    { 73, 67,143},{117, 89,213},{ 49, 91,139},  // Palette colors 52 53 54 
    { 58, 20,111},{ 98, 89,171},{ 89, 42,130},  // Palette colors 55 56 57 
    { 41, 51,108},{ 63, 74,126},{ 82,100,155},  // Palette colors 58 59 60 
    {115, 64,157},{131, 47,166},{103, 58,128},  // Palette colors 61 62 63 
    { 62, 73,107},{  8,248,  8},{ 81,236, 59},  // Palette colors 64 65 66 
    { 88,203, 52},{ 48,159, 56},{ 80,187, 80},  // Palette colors 67 68 69 
    {106,152, 29},{ 72,146, 80},{ 99,224,117},  // Palette colors 70 71 72 
    { 63,119, 47},{133,179, 57},{ 98,172,104},  // Palette colors 73 74 75 
    { 43,108, 68},{145,238, 93},{113,196,121},  // Palette colors 76 77 78 
    {115,133, 66},{ 99,106, 43},{ 59,138,130},  // Palette colors 79 80 81 
    {149,158, 58},{ 42,111,113},{ 96,119, 95},  // Palette colors 82 83 84 
    { 62, 79, 44},{ 60, 90, 78},{145,125, 49},  // Palette colors 85 86 87 
    { 40, 83,101},{123, 98, 41},{134,150,112},  // Palette colors 88 89 90 
    { 83,102,111},{104,104,104},{ 77, 78, 88},  // Palette colors 91 92 93 
    {102, 73, 44},{115, 91, 75},{107, 82,103},  // Palette colors 94 95 96 
    {  8,248,248},{ 74,169,242},{ 69,175,210},  // Palette colors 97 98 99 
    {100,208,222},{ 96,213,196},{114,249,191},  // Palette colors 100 101 102 
    {100,187,190},{ 79,139,228},{143,232,250},  // Palette colors 103 104 105 
    {108,157,248},{136,201,242},{ 98,195,161},  // Palette colors 106 107 108 
    {123,228,175},{ 77,138,194},{ 90,155,173},  // Palette colors 109 110 111 
    { 78,166,146},{140,175,237},{121,148,216},  // Palette colors 112 113 114 
    {120,153,190},{ 96,116,226},{150,179,215},  // Palette colors 115 116 117 
    { 94,128,162},{147,135,232},{158,172,185},  // Palette colors 118 119 120 
    {117,117,188},{ 45,107,139},{123,111,204},  // Palette colors 121 122 123 
    {110,128,136},{133,116,167},{ 96, 98,132},  // Palette colors 124 125 126 
    {117,109,132},{116, 89,141},{248,  8,  8},  // Palette colors 127 128 129 
    {208, 61, 25},{219, 32, 71},{192, 40, 58},  // Palette colors 130 131 132 
    {236, 84, 54},{201, 96, 25},{176, 63, 55},  // Palette colors 133 134 135 
    {214, 76, 77},{146, 39, 34},{236, 70, 99},  // Palette colors 136 137 138 
    {169, 27, 87},{202, 93, 75},{205, 50,111},  // Palette colors 139 140 141 
    {142, 69, 34},{243, 96, 97},{144, 34, 75},  // Palette colors 142 143 144 
    {173, 96, 62},{173, 60, 98},{192,124, 28},  // Palette colors 145 146 147 
    {246, 62,128},{202,116, 78},{109, 22, 36},  // Palette colors 148 149 150 
    {117, 55, 36},{140, 90, 49},{127, 54, 74},  // Palette colors 151 152 153 
    {202, 85,123},{155, 76, 97},{154, 42,118},  // Palette colors 154 155 156 
    {121, 21, 93},{123, 77, 85},{117, 55,104},  // Palette colors 157 158 159 
    {143, 78,129},{248,  8,248},{246, 66,228},  // Palette colors 160 161 162 
    {209, 56,229},{192, 47,242},{219, 38,189},  // Palette colors 163 164 165 
    {199, 63,203},{159, 26,244},{227, 98,235},  // Palette colors 166 167 168 
    {238, 63,168},{178, 76,232},{215, 79,187},  // Palette colors 169 170 171 
    {244,103,209},{190, 95,224},{169, 29,175},  // Palette colors 172 173 174 
    {209, 36,147},{183, 58,171},{200,100,203},  // Palette colors 175 176 177 
    {141, 38,217},{150, 45,195},{235,125,223},  // Palette colors 178 179 180 
    {147, 76,239},{214, 94,167},{153, 74,199},  // Palette colors 181 182 183 
    {245,119,179},{164, 76,172},{169,111,214},  // Palette colors 184 185 186 
    {155,106,239},{183, 69,144},{232, 99,142},  // Palette colors 187 188 189 
    {141, 87,185},{143, 45,145},{128, 80,154},  // Palette colors 190 191 192 
    {248,248,  8},{210,195, 34},{237,219, 74},  // Palette colors 193 194 195 
    {206,239, 69},{239,178, 46},{162,252, 32},  // Palette colors 196 197 198 
    {229,152, 49},{229,196,101},{166,206, 64},  // Palette colors 199 200 201 
    {214,172, 82},{207,212,109},{187,182, 82},  // Palette colors 202 203 204 
    {232,245,139},{240,128, 62},{209,139, 71},  // Palette colors 205 206 207 
    {241,216,139},{178,148, 62},{235,161,111},  // Palette colors 208 209 210 
    {192,240,137},{164,222,130},{217,133,104},  // Palette colors 211 212 213 
    {205,167,139},{238,117,111},{176,141,113},  // Palette colors 214 215 216 
    {159,118, 69},{244,142,144},{161,176,137},  // Palette colors 217 218 219 
    {141,114, 99},{183,100,122},{173,124,144},  // Palette colors 220 221 222 
    {142,101,118},{ 91, 67,115},{248,248,248},  // Palette colors 223 224 225 
    {214,248,238},{242,205,235},{232,215,213},  // Palette colors 226 227 228 
    {195,226,239},{217,232,192},{201,200,245},  // Palette colors 229 230 231 
    {233,173,224},{200,200,200},{209,182,208},  // Palette colors 232 233 234 
    {174,192,215},{238,170,186},{151,234,222},  // Palette colors 235 236 237 
    {233,147,232},{199,157,234},{245,190,159},  // Palette colors 238 239 240 
    {186,164,219},{199,190,170},{243,147,195},  // Palette colors 241 242 243 
    {205,130,240},{167,207,160},{206,149,175},  // Palette colors 244 245 246 
    {181,156,179},{183,128,210},{199,126,183},  // Palette colors 247 248 249 
    {160,141,195},{213,124,148},{152,152,152},  // Palette colors 250 251 252 
    {151,134,154},{155,104,182},{171,101,156},  // Palette colors 253 254 255 
    {110, 25,119},

  };

  QImage qimage;

  String url = "http://localhost:8023/cgi-bin/QbicStable";

  /**
   * Appended as is after the grid cells, so its values must already be URL-encoded, with spaces
   * written as +.
   */
  String other_vars = "penType=1&drawHeight=1+high&drawWidth=1+wide&whichColor=1&iconpos1=32&iconpos6=1&" + 
    "queryEditor=Submit+Search&textStr=&uiType=N&" +
    "config=%2Fafs%2Falm%2Fcs%2Fqbic%2Fsrc%2Fhtml%2FConfig%2FQBICWWW.api.cnf&" +
    "QBIC_CATALOG=test&topLeftClicked=0&upperLeftX=2&upperLeftY=3&numRows=2&" +
    "columnM1=1&numColumns=4&column=4&numResults=&queryType=Color+Moment";

  static boolean proportional_scale = true;

  int find_color_index(int r, int g, int b)
  {
    // The start value is far above the largest possible score of 3*255=765, and the table is not
    // empty, so best is never -1.
    int best_score = 0x40000000, best=-1;
    for (int i=0; i<color_table.length; i++) {
      int[] c = color_table[i];
      // Sum of absolute channel differences. Ties keep the earlier row; for example black scores
      // 24 against {8,8,8}.
      int score = Math.abs(c[0] - r) + Math.abs(c[1] - g) + Math.abs(c[2] - b);
      if (score < best_score) {
	best_score = score;
	best = i;
      }
    }
    return best;
  }

  public void call() 
  {
    // put in and area of squares.
    //
    // +--------+--------+--------+-
    // | i      |        |        |
    // +--------+--------+--------+-
    // | i+grid |        |        |
    // +--------+--------+--------+-
    //

    double scale_x = 0, scale_y = 0;  // units in the palette of 1 pixel in image
    double delta_x = 0, delta_y = 0; 

    if (proportional_scale) {
      Dimension size = qimage.size();
      // Axes are scaled separately, so the whole canvas maps onto the grid. For 240x180, both
      // scales are 0.05 and delta is 10 image pixels, half a cell.
      scale_x = grid_w / (double) size.width;
      scale_y = grid_h / (double) size.height;

      delta_x = 1./(scale_x * 2); 
      delta_y = 1./(scale_y * 2); 
    }
    else {
      // scale so that the entire image is showing 

      Dimension size = qimage.size();
      scale_x = 0;
      scale_y = 0;
      System.err.println("$$$ " + size + " " + grid_w + " " + grid_h);

      double scale = 0;
      // One scale for both axes, taken from the tighter axis. For 300x180, 25 > 20, so scale =
      // 12/300 = 0.04.
      if (size.width / (double) grid_w > size.height / (double) grid_h) {
	// the picture is wider than the grid. squeeze pic in X.
	scale = grid_w / (double) size.width;
      }
      else {
	// the picture is talller than the grid. squeeze pic in Y.
	scale = grid_h / (double) size.height;
      }   

      scale_x = scale_y = scale;

      delta_x = 0 +  1./(scale * 2);
      delta_y = 0 +  1./(scale * 2);
    }

    System.err.println("$$$ scale_x "+scale_x+" scale_y "+scale_y+" dx "+delta_x+ " dy " + delta_y);

    int[][] grid_colors = new int[grid_w][grid_h]; // initialized to 0
    // Every cell starts at 1, the empty background value.
    for (int i=0; i<grid_w;i++)
      for (int j=0; j<grid_h; j++)
	grid_colors[i][j] = 1;

    for (int i=0; i<qimage.ncobjects(); i++) {
      CObject o = qimage.cobject(i);

      if (o instanceof CRect) {
	CRect r = (CRect) o;
	int color = r.color;
	// Color is read as 0xRRGGBB. Higher bits are ignored.
	int r_ = (color >> 16) & 0xff;
	int g  = (color >>  8) & 0xff;
	int b  = (color >>  0) & 0xff;
	int index = find_color_index(r_,g,b);
	// Rectangles whose nearest color is 1 are written as 0, so they stay distinct from empty
	// cells.
	if (index == 1)  // index 1 is the empty background value
	  index = 0;

	// set those square squares that are within the scaled rectangle
	//
	int x0 = (int) (r.x * scale_x);
	// Truncated, and x0..x1 is inclusive. With x=30, w=50 and scale 0.05, cells 1..4 are set.
	int x1 = (int) ((r.x + r.w) * scale_x);
	int y0 = (int) (r.y * scale_y);
	int y1 = (int) ((r.y + r.h) * scale_y);
	
	System.err.println("$$$ " + index + " " + x0 + "..." + x1 + " " + y0+"..."+y1);

	for (int x = x0; x<=x1; x++) {
	  // Cells outside the grid are skipped. Later objects overwrite earlier ones.
	  if (x < 0 || x >= grid_w) continue;
	  for (int y=y0; y<=y1; y++) {
	    if (y < 0 || y >= grid_h) continue;
	    grid_colors[x][y] = index;
	  }
	}
      }
    }

      StringBuffer search = new StringBuffer();
      search.append(url + "?");
      search.append("page=editor&");

      // x is the outer loop and y the inner one, each cell as drawGrid<x>-<y>=<index>&.
      for (int x=0; x<grid_w; x++)
	for (int y=0; y<grid_h; y++) {
	  String s = "drawGrid" + x + "-" + y + "=" + grid_colors[x][y] + "&";
	  System.err.println("??? " + s);
	  search.append(s);
	}

      search.append(other_vars);

      String query = search.toString();
      try {
	// Building the URL only parses it. A parse failure is reported on standard error.
	URL ourl = new URL(query);
	System.err.println("showDocument "+ourl);
      }
      catch(MalformedURLException e) {
	System.err.println("oops--malformed URL: " + query);
      }
  }

  /**
   * 12:9 matches the 240:180 of QImageFixedSize, so both proportional scales come out equal.
   */
  static final int grid_h=9;
  static final int grid_w=12;

  QImage_submit_qbic(QImage qimage)
  {
    this.qimage = qimage;
  }
}
