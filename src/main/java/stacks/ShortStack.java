/*
 * Stack tagged by kind that keeps its storage in one untyped array field, with size tracking the
 * fill level. Kind 1 starts with no array; any other kind starts with an object array of 256
 * slots.
 */
package stacks;

public final class ShortStack {

    public final int kind;
    public Object array;
    public int size;

    public ShortStack( int typeNumber) {
        this.kind=typeNumber;
        switch (typeNumber){
            case 1:
                break;
            default:
            {
                this.array = new Object[DEFAULT_CAPACITY];
            }break;
        }
    }

    public void push(short op){
        // The array doubles when the next slot would be its last. With 256 slots and size 255, it
        // grows to 512 before the value is written at index 256.
        if(( (short[]) this.array).length==size+1){
            short[] bak = (short[]) this.array;
            short[] ints=new short[bak.length<<1];
            System.arraycopy(bak,0,ints,0,bak.length);
            this.array= ints;
        }
        ((short[])this.array)[++size] = op;
    }

    public void pushObject(androidx.constraintlayout.core.b_2 obj) {
        // Once size reaches the array length, further objects are dropped without growing the
        // array.
        if (size<( (Object[]) this.array).length) {
            ((Object[]) this.array)[size++] = obj;
        }
    }

    public String toString() {
        switch (kind){
            case 1: {
                StringBuilder buffer =new StringBuilder("<ShortStack vector:[");
                // Prints every slot of the array, not only the filled ones, and brackets the entry
                // at index size with >> and <<.
                for (int i = 0; i < ( (short[]) this.array).length; i++) {
                    if(i!=0)
                        buffer.append(" ");
                    if (i == size)
                        buffer.append(">>");
                    buffer.append(((short[])this.array)[i]);
                    if (i == size)
                        buffer.append("<<");
                }
                return buffer.append("]>").toString();
            }
            default:
                return super.toString();
        }
    }
    private static final int DEFAULT_CAPACITY = 256;
}
