/*
 * Turns a string into text by keeping ASCII characters and replacing each other character up to
 * U+FFFF with an entry from a 256-entry table chosen by the character's high byte. Tables are read
 * line by line from classpath resources on first use and cached per block, including blocks that
 * failed to load.
 */
package app.text;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Replaces non-ASCII characters with text from per-block lookup tables loaded from resources.
 */
public final class ResourceTextDecoder {
   /**
    * One slot per high byte 0 to 255; null means not yet tried, and an empty array means the load
    * failed.
    */
   private static final String[][] cache = new String[256][];

   public static String decode(String in) {
      if (in == null) {
         return "";
      } else {
         StringBuilder out = new StringBuilder();

         for(int i = 0; i < in.length(); ++i) {
            char from = in.charAt(i);
            int code = in.codePointAt(i);
            if (code < 128) {
               out.append(from);
            } else if (code <= '\uffff') {
               // Example: U+4E2D gives whole 0x4E and frac 0x2D, so it maps to entry 45 of the
               // table read from resource /data/X04e.
               int frac = code % 256;
               int whole = code >> 8;
               String[] sa = loadTable(whole);
               // A character whose block has no table, or whose index lies past the table's end,
               // is dropped from the output.
               if (sa != null && sa.length > frac) {
                  out.append(sa[frac]);
               }
            }
         }

         return out.toString().trim();
      }
   }

   private static String[] loadTable(int addr) {
      String[] sa = cache[addr];
      if (sa == null) {
         InputStream input = null;
         try {
            input = ResourceTextDecoder.class.getResourceAsStream(String.format("/data/X%03x", addr));
            BufferedReader r = new BufferedReader(new InputStreamReader(input));
            sa = new String[256];

            String line;
            for(int i = 0; (line = r.readLine()) != null; ++i) {
               sa[i] = line;
            }

            cache[addr] = sa;
         } catch (Exception e) {
            // An empty cached table marks a block that could not be loaded.
            cache[addr] = new String[0];
         } finally {
            try {
               if (input != null) {
                  input.close();
               }
            } catch (IOException e) {
               ;
            }

         }
      } else if (sa.length == 0) {
         sa = null;
      }

      return sa;
   }

   private ResourceTextDecoder() {
   }
}
