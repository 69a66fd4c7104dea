/*
 * An immutable message holding an ordered list of ListItem messages, with a nested builder and a
 * PARSER for the wire format. Parsing collects each ListItem into a list that a finally block
 * freezes, so even a partial message returned on error is read-only. ItemListBuilder shares list
 * instances with the messages it builds or merges, and copies one only when it must append,
 * tracked by bit 0 of bitField0. DEFAULT_INSTANCE holds an empty list and is the no-op case for
 * mergeFrom.
 */
package model2;

import app.wire.AbstractMessage;
import app.wire.AbstractParser;
import app.wire.CodedInput;
import app.wire.CodedOutputStream;
import app.wire.ExtensionRegistry;
import app.wire.GeneratedMessage;
import app.wire.InvalidProtocolBufferException;
import app.wire.MessageOrBuilder;
import app.wire.Parser;
import app.wire.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemList extends GeneratedMessage implements MessageOrBuilder {
   private static final ItemList DEFAULT_INSTANCE;
   public static Parser<ItemList> PARSER;
   private final UnknownFieldSet unknownFields;
   private byte memoizedIsInitialized;
   private int memoizedSerializedSize;
   private List<ListItem> items;

   static {
      PARSER = new AbstractParser<ItemList>() {
         @Override
         public ItemList parsePartialFrom(CodedInput input, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
            return new ItemList(input, extensionRegistry);
         }
      };
      // The boolean constructor leaves items null, so initFields must run before anything reads
      // the default instance.
      DEFAULT_INSTANCE = new ItemList(true);
      DEFAULT_INSTANCE.initFields();
   }

   public static ItemList getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   private void initFields() {
      this.items = Collections.emptyList();
   }

   public static ItemListBuilder newBuilder() {
      return ItemListBuilder.create();
   }

   public static ItemListBuilder newBuilderFrom(ItemList prototype) {
      return newBuilder().mergeFrom(prototype);
   }

   @Override
   public ItemListBuilder toBuilder() {
      return newBuilderFrom(this);
   }

   @Override
   public final boolean isInitialized() {
      // No field is checked here, so while the cache is still -1 the first call records 1 and
      // returns true; later calls then hit the cached 1.
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized == 1) {
         return true;
      } else if (isInitialized == 0) {
         return false;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   @Override
   public Parser<ItemList> getParserForType() {
      return PARSER;
   }

   public int getItemCount() {
      return this.items.size();
   }

   public List<ListItem> getItemList() {
      return this.items;
   }

   @Override
   public ItemListBuilder newBuilderForType() {
      return newBuilder();
   }

   /**
    * This constructor leaves items unset; buildPartial assigns result.items right after
    * constructing, so it is only usable through that method.
    */
   private ItemList(GeneratedMessage.Builder builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = builder.getUnknownFields();
   }

   private ItemList(boolean noInit) {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = UnknownFieldSet.EMPTY;
   }

   private ItemList(CodedInput input, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.initFields();
      // Bit 0 records whether items has been replaced by a private ArrayList. Until then, items is
      // the shared empty list from initFields, which must not be added to.
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsBuilder, 1);

      try {
         boolean done = false;

         while(!done) {
            try {
               int tag = input.readTag();
               switch(tag) {
               // Tag 0 ends parsing. Unrecognised tags are kept as unknown fields, and the loop
               // also ends when parseUnknownField returns false.
               case 0:
                  done = true;
                  break;
               default:
                  if (!this.parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                     done = true;
                  }
                  break;
               // Each occurrence of tag 10 appends one ListItem, so repeated entries keep their
               // wire order; for example, three such tags yield a list of three.
               case 10:
                  if ((mutable_bitField0_ & 1) != 1) {
                     this.items = new ArrayList<>();
                     mutable_bitField0_ |= 1;
                  }

                  this.items.add(input.readMessage(ListItem.PARSER, extensionRegistry));
               }
            } catch (InvalidProtocolBufferException exception) {
               // Attaching this lets callers recover what was parsed before the error. The finally
               // block below still freezes items and sets unknownFields on it.
               throw exception.setUnfinishedMessage(this);
            } catch (IOException exception) {
               throw (new InvalidProtocolBufferException(exception.getMessage())).setUnfinishedMessage(this);
            }
         }
      } finally {
         if ((mutable_bitField0_ & 1) == 1) {
            this.items = Collections.unmodifiableList(this.items);
         }

         try {
            unknownFieldsCodedOutput.flush();
         } catch (IOException ignored) {
            ;
         } finally {
            this.unknownFields = unknownFieldsBuilder.build();
         }

         this.makeExtensionsImmutable();
      }

   }

   public static final class ItemListBuilder extends GeneratedMessage.Builder<ItemList, ItemListBuilder> implements MessageOrBuilder {
      private int bitField0;
      private List<ListItem> items = Collections.emptyList();

      private static ItemListBuilder create() {
         return new ItemListBuilder();
      }

      private ItemListBuilder() {
         this.maybeForceBuilderInitialization();
      }

      /**
       * This is copy-on-write: items may be the shared empty list or a list taken from another
       * message, so it is copied into a fresh ArrayList once before the first append.
       */
      private void ensureItemsIsMutable() {
         if ((this.bitField0 & 1) != 1) {
            this.items = new ArrayList<>(this.items);
            this.bitField0 |= 1;
         }

      }

      private void maybeForceBuilderInitialization() {
      }

      @Override
      public ItemList build() {
         ItemList result = this.buildPartial();
         if (!result.isInitialized()) {
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
         } else {
            return result;
         }
      }

      public ItemList buildPartial() {
         ItemList result = new ItemList(this);
         // Freezes the list and clears bit 0 (bitField0 & -2 turns 1 into 0). The built message
         // and this builder then share one read-only list, and any later append copies it first.
         if ((this.bitField0 & 1) == 1) {
            this.items = Collections.unmodifiableList(this.items);
            this.bitField0 &= -2;
         }

         result.items = this.items;
         return result;
      }

      @Override
      public ItemListBuilder clone() {
         return create().mergeFrom(this.buildPartial());
      }

      @Override
      public ItemListBuilder mergeFrom(ItemList other) {
         if (other == ItemList.getDefaultInstance()) {
            return this;
         } else {
            if (!other.items.isEmpty()) {
               // When this builder has no items, it adopts the other message's list without
               // copying and clears bit 0, so a later append copies the list instead of writing
               // into that message's list.
               if (this.items.isEmpty()) {
                  this.items = other.items;
                  this.bitField0 &= -2;
               } else {
                  this.ensureItemsIsMutable();
                  this.items.addAll(other.items);
               }
            }

            this.setUnknownFields(this.getUnknownFields().mergeFrom(other.unknownFields));
            return this;
         }
      }

      @Override
      public ItemListBuilder mergeFrom(CodedInput input, ExtensionRegistry extensionRegistry) throws IOException {
         ItemList parsedMessage = null;

         try {
            parsedMessage = (ItemList)ItemList.PARSER.parsePartialFrom(input, extensionRegistry);
         } catch (InvalidProtocolBufferException exception) {
            // On a parse error, the finally block still merges the partial message before the
            // exception is rethrown, so the builder keeps whatever items were read.
            parsedMessage = (ItemList)exception.getUnfinishedMessage();
            throw exception;
         } finally {
            if (parsedMessage != null) {
               this.mergeFrom(parsedMessage);
            }

         }

         return this;
      }
   }
}
