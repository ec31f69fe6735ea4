duration: 800
image: spark.png
