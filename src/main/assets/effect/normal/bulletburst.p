bulletburst
- Duration - 
lowMin: 300.0
lowMax: 300.0
