/*
 * An immutable byte string whose bytes stay in the data arrays of a Buffer's segments instead of
 * being copied into one array. The constructor marks each borrowed segment shared and records in
 * directory where each segment's bytes end within the string and where they start within its
 * array. getByte, rangeEquals, hashCode, toByteArray and write walk that directory directly. The
 * text, case-change and substring methods first copy everything into a plain ByteString, and
 * serialization also substitutes a plain copy.
 */
package okio;

import java.util.Arrays;

final class SegmentedByteString extends ByteString {
   /**
    * Borrowed data arrays, one per segment in string order; an array may hold bytes that lie
    * outside this string.
    */
   final transient byte[][] segments;
   // First half: cumulative end offset of each segment; second half: start position within each segment's data.
   final transient int[] directory;

   /**
    * Example: segments of 3 bytes at pos 0 and 5 bytes at pos 2, with byteCount 6, give directory
    * {3, 6, 0, 2}, because the second segment's end is clamped from 8 to 6. Throws when byteCount
    * exceeds the buffer size.
    */
   SegmentedByteString(Buffer buffer, int byteCount) {
      super((byte[])null);
      Util.checkOffsetAndCount(buffer.size, 0L, (long)byteCount);

      // Count the segments that hold the first byteCount bytes.
      int offset = 0;
      int segmentCount = 0;
      Segment segment = buffer.head;

      while(offset < byteCount) {
         // An empty segment would produce two equal end offsets and confuse the binary search in
         // segment().
         if(segment.limit == segment.pos) {
            throw new AssertionError("s.limit == s.pos");
         }

         offset += segment.limit - segment.pos;
         ++segmentCount;
         segment = segment.next;
      }

      this.segments = new byte[segmentCount][];
      this.directory = new int[segmentCount * 2];

      // Share each segment's data and record its offsets.
      offset = 0;
      int index = 0;
      segment = buffer.head;

      while(offset < byteCount) {
         this.segments[index] = segment.data;
         offset += segment.limit - segment.pos;
         if(offset > byteCount) {
            offset = byteCount;
         }

         this.directory[index] = offset;
         this.directory[this.segments.length + index] = segment.pos;
         // Marking the segment shared stops the buffer from writing into or recycling this array
         // while the string refers to it.
         segment.shared = true;
         ++index;
         segment = segment.next;
      }
   }

   /**
    * Finds the segment that holds byte pos. Searching the end offsets for pos+1 gives either an
    * exact match or an insertion point, and both are the first segment ending after pos. With ends
    * {3, 6}, pos 2 finds 3 at index 0, and pos 3 looks for 4 and gets insertion point 1.
    */
   private int segment(int pos) {
      int result = Arrays.binarySearch(this.directory, 0, this.segments.length, pos + 1);
      if(result < 0) {
         result = ~result;
      }

      return result;
   }

   private ByteString toByteString() {
      return new ByteString(this.toByteArray());
   }

   /**
    * Java serialization writes a plain ByteString instead, since segments and directory are
    * transient.
    */
   private Object writeReplace() {
      return this.toByteString();
   }

   @Override
   public byte[] toByteArray() {
      // The length is the last cumulative end offset, the same value as size().
      byte[] result = new byte[this.directory[this.segments.length - 1]];
      int segmentCount = this.segments.length;
      int segmentPos = 0;
      int s = 0;

      while(s < segmentCount) {
         int segmentOffset = this.directory[segmentCount + s];
         int nextSegmentOffset = this.directory[s];
         // Each segment contributes its end minus the previous end in bytes, read from its own
         // start position.
         System.arraycopy(this.segments[s], segmentOffset, result, segmentPos, nextSegmentOffset - segmentPos);
         ++s;
         segmentPos = nextSegmentOffset;
      }

      return result;
   }

   @Override
   public String base64() {
      return this.toByteString().base64();
   }

   /**
    * Appends one new segment per borrowed array without copying any bytes. Each segment is marked
    * shared and not owned, so the buffer neither writes into nor reuses these arrays. The first
    * appended segment starts the buffer's circular list if the buffer was empty.
    */
   @Override
   void write(Buffer buffer) {
      int segmentCount = this.segments.length;
      int segmentPos = 0;

      for(int s = 0; s < segmentCount; ++s) {
         int segmentOffset = this.directory[segmentCount + s];
         int nextSegmentOffset = this.directory[s];
         // The limit is the start position plus this segment's byte count; for example, pos 2 plus
         // 3 bytes gives limit 5.
         Segment segment = new Segment(this.segments[s], segmentOffset, segmentOffset + nextSegmentOffset - segmentPos, true, false);
         Segment head = buffer.head;
         if(head == null) {
            segment.prev = segment;
            segment.next = segment;
            buffer.head = segment;
         } else {
            head.prev.push(segment);
         }

         segmentPos = nextSegmentOffset;
      }

      buffer.size += (long)segmentPos;
   }

   @Override
   public String hex() {
      return this.toByteString().hex();
   }

   @Override
   public boolean equals(Object other) {
      boolean result = true;
      if(other == this) {
         return true;
      } else {
         if(other instanceof ByteString) {
            ByteString byteString = (ByteString)other;
            if(byteString.size() != this.size() || !this.rangeEquals(0, byteString, 0, this.size())) {
               result = false;
            }

            return result;
         } else {
            return false;
         }
      }
   }

   @Override
   public int hashCode() {
      // A cached 0 means the hash has not been computed yet, so a string whose real hash is 0
      // recomputes it on each call.
      int result = this.hashCode;
      if(result != 0) {
         return result;
      } else {
         int segmentCount = this.segments.length;
         int segmentPos = 0;
         int s = 0;
         int hash = 1;

         while(s < segmentCount) {
            byte[] segment = this.segments[s];
            int segmentOffset = this.directory[segmentCount + s];
            int nextSegmentOffset = this.directory[s];
            int limit = nextSegmentOffset - segmentPos + segmentOffset;

            for(int i = segmentOffset; i < limit; ++i) {
               // Folds 31*h + b over the bytes in order, starting from 1.
               hash = hash * 31 + segment[i];
            }

            segmentPos = nextSegmentOffset;
            ++s;
         }

         this.hashCode = hash;
         return hash;
      }
   }

   @Override
   public byte getByte(int pos) {
      // Bounds-checks pos against size() before any lookup.
      Util.checkOffsetAndCount((long)this.directory[this.segments.length - 1], (long)pos, 1L);
      int segment = this.segment(pos);
      int segmentOffset;
      if(segment == 0) {
         segmentOffset = 0;
      } else {
         segmentOffset = this.directory[segment - 1];
      }

      int segmentPos = this.directory[segment + this.segments.length];
      // The array index is the distance from the segment's first string position plus the
      // segment's start in its array. With ends {3, 6} and starts {0, 2}, pos 4 reads index 4 - 3
      // + 2 = 3 of the second array.
      return this.segments[segment][pos - segmentOffset + segmentPos];
   }

   @Override
   public String utf8() {
      return this.toByteString().utf8();
   }

   @Override
   public ByteString toAsciiLowercase() {
      return this.toByteString().toAsciiLowercase();
   }

   @Override
   public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
      // An out-of-range offset or count returns false rather than throwing.
      if(offset >= 0 && offset <= this.size() - byteCount) {
         int s = this.segment(offset);

         while(byteCount > 0) {
            int segmentOffset;
            if(s == 0) {
               segmentOffset = 0;
            } else {
               segmentOffset = this.directory[s - 1];
            }

            int segmentPos = this.directory[this.segments.length + s];
            // Compares no further than the end of the current segment, then continues in the next
            // one. For example, with ends {3, 6}, offset 1 and byteCount 4 compare 2 bytes and
            // then 2 more.
            int stepSize = Math.min(byteCount, segmentOffset + (this.directory[s] - segmentOffset) - offset);
            if(!other.rangeEquals(otherOffset, this.segments[s], segmentPos + (offset - segmentOffset), stepSize)) {
               return false;
            }

            offset += stepSize;
            otherOffset += stepSize;
            byteCount -= stepSize;
            ++s;
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
      // The other array must also hold otherOffset + byteCount bytes; otherwise the result is
      // false.
      if(offset >= 0 && offset <= this.size() - byteCount && otherOffset >= 0 && otherOffset <= other.length - byteCount) {
         int s = this.segment(offset);

         while(byteCount > 0) {
            int segmentOffset;
            if(s == 0) {
               segmentOffset = 0;
            } else {
               segmentOffset = this.directory[s - 1];
            }

            int segmentPos = this.directory[this.segments.length + s];
            int stepSize = Math.min(byteCount, segmentOffset + (this.directory[s] - segmentOffset) - offset);
            if(!Util.arrayRangeEquals(this.segments[s], segmentPos + (offset - segmentOffset), other, otherOffset, stepSize)) {
               return false;
            }

            offset += stepSize;
            otherOffset += stepSize;
            byteCount -= stepSize;
            ++s;
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   public ByteString toAsciiUppercase() {
      return this.toByteString().toAsciiUppercase();
   }

   @Override
   public String toString() {
      return this.toByteString().toString();
   }

   @Override
   public int size() {
      // Returns the last cumulative end offset.
      return this.directory[this.segments.length - 1];
   }

   @Override
   public ByteString substring(int beginIndex, int endIndex) {
      return this.toByteString().substring(beginIndex, endIndex);
   }
}
